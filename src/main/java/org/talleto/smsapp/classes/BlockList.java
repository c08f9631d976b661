package org.talleto.smsapp.classes;

/**
 * A blocked contact, one row of DbBlock.
 */
public class BlockList extends Contact {

    public BlockList(String name, String number) {
        super(name, number);
    }
}
