/*
 * Mutable payload attached to chart entries. Each constructor fills either the time strings, the
 * append flag, or the trend flag with its marker label, and leaves the other public fields at
 * their defaults.
 */
package com.zc.mychart.model;

public class EntryData {
    public EntryData() {
    }

    public String time;
    public String timeMillion;
    public boolean drawGreen;
    public String drawKD;

    public boolean isTcpAppend;

    public EntryData(String time) {
        this.time = time;
    }

    public EntryData(String time, String timeMillion) {
        this.time = time;
        this.timeMillion = timeMillion;
    }

    public EntryData(String time, String timeMillion, boolean append) {
        this.time = time;
        this.timeMillion = timeMillion;
        this.isTcpAppend = append;
    }

    /**
     * The indicator classes use this one and then copy time from the source candle's own
     * EntryData.
     */
    public EntryData(boolean drawGreen, String drawKD) {
        this.drawGreen = drawGreen;
        this.drawKD = drawKD;
    }
}
