package org.talleto.smsapp.classes;

/**
 * One phone contact read from the contacts provider.
 */
public class Contact {
    private String name;
    private String number;

    public Contact(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
