/*
 * An immutable holder for one SMS log entry: number, type and entry date, all as text. DbSms fills
 * it and the smslist adapter displays it.
 */
package org.talleto.smsapp.classes;

/**
 * One row of smslistthree as the SMS report shows it.
 */
public class SmsList {
    private String number;
    private String type;
    private String entrydate;

    public SmsList(String number, String type, String entrydate) {
        this.number = number;
        this.type = type;
        this.entrydate = entrydate;
    }

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public String getEntrydate() {
        return entrydate;
    }
}
