// Stand-in for OpenMaple's Algebraic: a computed result, printed by toString().
package com.maplesoft.openmaple;

public class Algebraic {
    private final String text;

    Algebraic(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
