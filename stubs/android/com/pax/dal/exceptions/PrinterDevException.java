// Stand-in for the PAX terminal SDK: error raised by the built-in printer.
package com.pax.dal.exceptions;

public class PrinterDevException extends Exception {
}
