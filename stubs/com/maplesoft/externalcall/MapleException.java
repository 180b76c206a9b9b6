// Stand-in for OpenMaple's MapleException (Maple is not on these machines): Maple's failure on a statement.
package com.maplesoft.externalcall;

public class MapleException extends Exception {
    public MapleException(String message) {
        super(message);
    }
}
