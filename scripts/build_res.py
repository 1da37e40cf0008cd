#!/usr/bin/env python3
"""Resource build, run by Maven in generate-sources.

1. Unpacks the AARs that Maven copied to target/aars (target/aars-test for test-only ones) and puts their
   classes on the class paths (target/classes, target/test-classes).
2. Links src/main/res and every AAR's res with Debian's aapt, pinning each resource that exists to the id
   of the checked-in R classes (com/yx/zhulongdinggou/R.java, com/zc/mychart/R.java).
   aapt v1 wants attr to be type 0x01, the checked-in R has anim=0x01 and attr=0x03: the link runs with the
   two type ids swapped, and the linked package is swapped back afterwards.
3. Writes the libraries' R classes to target/generated-sources/r and Robolectric's test_config.properties.
4. Fails when any field of the checked-in R classes differs from the linked table.
"""
import glob, os, re, shutil, struct, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
RES = os.path.join(ROOT, 'src/main/res')
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
APP_R = [os.path.join(ROOT, 'src/main/java/com/yx/zhulongdinggou/R.java'),
         os.path.join(ROOT, 'src/main/java/com/zc/mychart/R.java')]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APK = os.path.join(T, 'resources.ap_')
SWAP = {0x01: 0x03, 0x03: 0x01}


def unpack_aars():
    """Returns the res folders and manifest packages (with a non-empty R.txt) of the AARs."""
    res_dirs, packages = [], []
    main = {os.path.basename(p) for p in glob.glob(os.path.join(T, 'aars', '*.aar'))}
    for aar in sorted(glob.glob(os.path.join(T, 'aars-test', '*.aar'))):
        name = os.path.basename(aar)
        out = os.path.join(T, 'aar', name[:-4])
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        dest = os.path.join(T, 'classes' if name in main else 'test-classes')
        for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(dest, [n for n in z.namelist() if not n.startswith('META-INF/')])
        if name not in main:
            continue
        if os.path.isdir(os.path.join(out, 'res')):
            res_dirs.append(os.path.join(out, 'res'))
        rtxt = os.path.join(out, 'R.txt')
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            packages.append(re.search(r'package="([^"]+)"', open(os.path.join(out, 'AndroidManifest.xml')).read()).group(1))
    return res_dirs, packages


def read_r(path):
    """{(type, name): value} of an R.java; styleables as lists."""
    fields = {}
    parts = re.split(r'public static final class (\w+) \{', open(path, encoding='utf-8').read())
    for cls, body in zip(parts[1::2], parts[2::2]):
        for name, value in re.findall(r'int\[\] (\w+)=\{([^}]*)\}', body):
            fields[(cls, name)] = [int(v, 16) for v in value.split(',') if v.strip()]
        for name, value in re.findall(r'int (\w+)=(\w+);', body):
            fields[(cls, name)] = int(value, 16) if value.startswith('0x') else int(value)
    return fields


def defined_resources(res_dirs):
    """(type, name) of every resource that src/main/res or a library defines (ids excepted)."""
    found = set()
    for d in res_dirs:
        rtxt = os.path.join(os.path.dirname(d), 'R.txt')
        if os.path.exists(rtxt):
            found.update((t, n) for t, n in re.findall(r'^int (\w+) (\w+) ', open(rtxt).read(), re.M))
    for d in os.listdir(RES):
        rtype = d.split('-')[0]
        for f in glob.glob(os.path.join(RES, d, '*')):
            if rtype != 'values':
                found.add((rtype, os.path.basename(f).split('.')[0]))
                continue
            text = open(f, encoding='utf-8').read()
            for tag, name in re.findall(r'<(string|color|dimen|style|attr|integer|bool|array|string-array|integer-array|plurals|drawable)\s[^>]*name="([^"]+)"', text):
                tag = {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
                if tag != 'attr' or not name.startswith('android:'):
                    found.add((tag, name))
            for name in re.findall(r'<item\s[^>]*type="attr"[^>]*name="([^"]+)"', text):
                found.add(('attr', name))
    return found


def write_pins(fields, res_dirs):
    pin = os.path.join(T, 'res-pin', 'values')
    os.makedirs(pin, exist_ok=True)
    defined = defined_resources(res_dirs)
    by_r_name = {(t, n.replace('.', '_')): n for t, n in defined}
    public, ids = [], []
    for (rtype, rname), value in sorted(fields.items(), key=lambda kv: str(kv[1])):
        if rtype == 'styleable':
            continue
        if rtype == 'id':
            ids.append(rname)
        elif (rtype, rname) not in by_r_name:
            continue
        name = by_r_name.get((rtype, rname), rname)
        tid = (value >> 16) & 0xff
        value = (value & 0xff00ffff) | (SWAP.get(tid, tid) << 16)
        public.append('<public type="%s" name="%s" id="0x%08x"/>' % (rtype, name, value))
    with open(os.path.join(pin, 'ids.xml'), 'w') as f:
        f.write('<resources>\n%s\n</resources>\n' % '\n'.join('<item type="id" name="%s"/>' % n for n in ids))
    with open(os.path.join(pin, 'public.xml'), 'w') as f:
        f.write('<resources>\n%s\n</resources>\n' % '\n'.join(public))
    return os.path.dirname(pin)


def swap_id(v):
    if v >> 24 == 0x7f and (v >> 16) & 0xff in SWAP:
        return (v & 0xff00ffff) | (SWAP[(v >> 16) & 0xff] << 16)
    return v


def patch_value(buf, off):
    """Res_value at off: size u16, res0 u8, dataType u8, data u32."""
    if buf[off + 3] in (0x01, 0x02, 0x07, 0x08):
        struct.pack_into('<I', buf, off + 4, swap_id(struct.unpack_from('<I', buf, off + 4)[0]))


def patch_xml(buf):
    """Compiled XML: the resource map and the attributes' typed values."""
    off = struct.unpack_from('<H', buf, 2)[0]
    while off < len(buf):
        ctype, hsize, size = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0180:
            for p in range(off + hsize, off + size, 4):
                struct.pack_into('<I', buf, p, swap_id(struct.unpack_from('<I', buf, p)[0]))
        elif ctype == 0x0102:
            ext = off + hsize
            start, asize, count = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(count):
                patch_value(buf, ext + start + i * asize + 12)
        off += size


def patch_table(buf):
    """resources.arsc: type string order, type chunk ids, every reference, bag parents and keys."""
    off = struct.unpack_from('<H', buf, 2)[0]
    while off < len(buf):
        ctype, hsize, size = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0200 and struct.unpack_from('<I', buf, off + 8)[0] == 0x7f:
            type_strings = off + struct.unpack_from('<I', buf, off + 268)[0]
            offsets = type_strings + struct.unpack_from('<H', buf, type_strings + 2)[0]
            a, c = struct.unpack_from('<I', buf, offsets)[0], struct.unpack_from('<I', buf, offsets + 8)[0]
            struct.pack_into('<I', buf, offsets, c)
            struct.pack_into('<I', buf, offsets + 8, a)
            sub = off + hsize
            while sub < off + size:
                stype, shsize, ssize = struct.unpack_from('<HHI', buf, sub)
                if stype in (0x0201, 0x0202):
                    buf[sub + 8] = SWAP.get(buf[sub + 8], buf[sub + 8])
                if stype == 0x0201:
                    count, entries_start = struct.unpack_from('<II', buf, sub + 12)
                    for i in range(count):
                        e = struct.unpack_from('<I', buf, sub + shsize + i * 4)[0]
                        if e == 0xffffffff:
                            continue
                        e += sub + entries_start
                        esize, flags = struct.unpack_from('<HH', buf, e)
                        if flags & 0x0001:
                            struct.pack_into('<I', buf, e + 8, swap_id(struct.unpack_from('<I', buf, e + 8)[0]))
                            n = struct.unpack_from('<I', buf, e + 12)[0]
                            maps = []
                            for j in range(n):
                                m = e + esize + j * 12
                                patch_value(buf, m + 4)
                                maps.append((swap_id(struct.unpack_from('<I', buf, m)[0]), bytes(buf[m + 4:m + 12])))
                            for j, (key, value) in enumerate(sorted(maps, key=lambda kv: kv[0])):
                                m = e + esize + j * 12
                                struct.pack_into('<I', buf, m, key)
                                buf[m + 4:m + 12] = value
                        else:
                            patch_value(buf, e + esize)
                sub += ssize
        off += size


def patch_apk():
    tmp = APK + '.tmp'
    with zipfile.ZipFile(APK) as src, zipfile.ZipFile(tmp, 'w') as dst:
        for info in src.infolist():
            data = bytearray(src.read(info))
            if info.filename == 'resources.arsc':
                patch_table(data)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                patch_xml(data)
            dst.writestr(info, bytes(data))
    os.replace(tmp, APK)


def swap_java(path):
    text = open(path).read()
    text = re.sub(r'0x7f0([13])', lambda m: '0x7f0' + ('3' if m.group(1) == '1' else '1'), text)
    with open(path, 'w') as f:
        f.write(text)


def linked_ids():
    """{(type, name): id} from the linked (and swapped back) table."""
    out = subprocess.run(['aapt', 'dump', 'resources', APK], capture_output=True, text=True, check=True).stdout
    ids = {}
    for value, rtype, name in re.findall(r'spec resource 0x([0-9a-f]+) [\w.]+:(\w+)/([\w.]+):', out):
        ids[(rtype, name.replace('.', '_'))] = int(value, 16)
    return ids


def check(fields, gen_r):
    ids, generated = linked_ids(), read_r(gen_r)
    linked = set(ids.values())
    wrong, missing = [], []
    for (rtype, name), value in sorted(fields.items()):
        if rtype == 'styleable':
            have = generated.get((rtype, name))
            if have is None:
                missing.append((rtype, name))
            elif have != value or (isinstance(value, list) and not set(v for v in value if v >> 24 == 0x7f) <= linked):
                wrong.append((rtype, name, value, have))
            continue
        if (rtype, name) not in ids:
            missing.append((rtype, name))
        elif ids[(rtype, name)] != value:
            wrong.append((rtype, name, hex(value), hex(ids[(rtype, name)])))
    print('R check: %d fields match, %d not defined in res yet, %d differ' % (len(fields) - len(wrong) - len(missing), len(missing), len(wrong)))
    with open(os.path.join(T, 'r-missing.txt'), 'w') as f:
        f.write('\n'.join('%s/%s' % m for m in missing) + '\n')
    for w in wrong:
        print('R field differs: %s.%s checked-in %s linked %s' % w)
    return not wrong


def main():
    res_dirs, packages = unpack_aars()
    fields = read_r(APP_R[0])
    for key, value in read_r(APP_R[1]).items():
        if fields.setdefault(key, value) != value:
            sys.exit('the two R classes disagree on %s/%s' % key)
    pin = write_pins(fields, res_dirs)
    gen = os.path.join(T, 'generated-sources', 'r')
    aapt_r = os.path.join(T, 'aapt-r')
    for d in (gen, aapt_r):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', MANIFEST, '-S', RES, '-S', pin]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['-I', FRAMEWORK, '-J', aapt_r, '--extra-packages', ':'.join(packages), '-F', APK]
    subprocess.run(cmd, check=True)
    patch_apk()
    for path in glob.glob(os.path.join(aapt_r, '**', 'R.java'), recursive=True):
        swap_java(path)
        rel = os.path.relpath(path, aapt_r)
        if not rel.startswith('com/yx/zhulongdinggou/'):
            os.makedirs(os.path.dirname(os.path.join(gen, rel)), exist_ok=True)
            shutil.copy(path, os.path.join(gen, rel))
    config = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.yx.zhulongdinggou\n' % (MANIFEST, APK))
    if not check(fields, os.path.join(aapt_r, 'com', 'yx', 'zhulongdinggou', 'R.java')):
        sys.exit('the linked resource ids differ from the checked-in R classes')


if __name__ == '__main__':
    main()
