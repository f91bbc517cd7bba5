// Stand-in for the PAX terminal SDK: the device layer that hands out the built-in printer.
package com.pax.dal;

public class IDAL {
    private final IPrinter printer = new IPrinter();

    public IPrinter getPrinter() {
        return printer;
    }
}
