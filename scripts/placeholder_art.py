#!/usr/bin/env python3
"""Writes a plain placeholder for each drawable or mipmap that the code or a layout uses and res lacks.

Run by hand after adding layouts. A drawable that Java code uses becomes a small PNG (one solid shape);
one that only layouts use becomes an XML shape, or a selector whose states differ in colour.
"""
import glob, os, re, struct, zlib

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = os.path.join(ROOT, 'src/main/res')
COLOURS = [('red', 'FB4641'), ('theme', 'FB4641'), ('up', 'FB4641'), ('green', '16B65D'), ('down', '16B65D'),
           ('blue', '3E56FF'), ('yellow', 'FEB626'), ('gold', 'F6D292'), ('orange', 'FF6B00'), ('black', '333333'),
           ('white', 'FFFFFF'), ('gray', 'E5E6EB'), ('grey', 'E5E6EB'), ('level', '722ED1'), ('vip', 'F6D292')]
PALETTE = ['3E56FF', 'FF6B00', '16B65D', '722ED1', '00AAFF', 'FEB626', 'D58033', '4E5969']


def colour(name):
    named = re.search(r'(?:^|_)([0-9a-f]{6})(?:_|$)', name)  # a colour the name gives, e.g. shape_6dp_fd7e26
    value = named.group(1).upper() if named else next((v for word, v in COLOURS if word in name),
                                                      PALETTE[sum(map(ord, name)) % len(PALETTE)])
    if 'tran' in name or '_line_' in name:  # a tint or an outline under text of the full colour: blend with white
        value = ''.join('%02X' % (255 - (255 - int(value[i:i + 2], 16)) // 5) for i in (0, 2, 4))
    return value


def png(path, w, h, rgb, circle):
    r, g, b = (int(rgb[i:i + 2], 16) for i in (0, 2, 4))
    rows = b''
    for y in range(h):
        rows += b'\x00'
        for x in range(w):
            inside = not circle or ((x - w / 2 + .5) / (w / 2)) ** 2 + ((y - h / 2 + .5) / (h / 2)) ** 2 <= 1
            rows += bytes((r, g, b, 255 if inside else 0))
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))


def shape(name):
    radius = '8dp' if re.search(r'round|corner|\d+dp', name) else '0dp'
    return ('<shape xmlns:android="http://schemas.android.com/apk/res/android" android:shape="rectangle">\n'
            '    <solid android:color="#%s" />\n    <corners android:radius="%s" />\n</shape>\n' % (colour(name), radius))


def selector(name):
    return ('<selector xmlns:android="http://schemas.android.com/apk/res/android">\n'
            '    <item android:state_checked="true"><color android:color="#FB4641" /></item>\n'
            '    <item android:state_selected="true"><color android:color="#FB4641" /></item>\n'
            '    <item android:state_pressed="true"><color android:color="#FFD6D5" /></item>\n'
            '    <item><color android:color="#E5E6EB" /></item>\n</selector>\n')


def main():
    have = {(d.split('-')[0], os.path.basename(f).split('.')[0]) for d in os.listdir(RES) for f in glob.glob(os.path.join(RES, d, '*'))}
    java = ''.join(open(f, encoding='utf-8').read() for f in glob.glob(os.path.join(ROOT, 'src/main/java/**/*.java'), recursive=True) if not f.endswith('/R.java'))
    xml = ''.join(open(f, encoding='utf-8').read() for f in glob.glob(os.path.join(RES, '**/*.xml'), recursive=True))
    used_in_code = set(re.findall(r'R\.(drawable|mipmap)\.(\w+)', java))
    used = used_in_code | set(re.findall(r'@(drawable|mipmap)/(\w+)', xml))
    for rtype, name in sorted(used - have):
        if (rtype, name) in used_in_code or rtype == 'mipmap':
            folder = os.path.join(RES, rtype + '-xxhdpi')
            os.makedirs(folder, exist_ok=True)
            png(os.path.join(folder, name + '.png'), 48, 48, colour(name), name.startswith(('ic_', 'icon_')))
        else:
            os.makedirs(os.path.join(RES, 'drawable'), exist_ok=True)
            with open(os.path.join(RES, 'drawable', name + '.xml'), 'w') as f:
                f.write(selector(name) if 'select' in name else shape(name))
        print('placeholder', rtype, name)


if __name__ == '__main__':
    main()
