/*
 * Converts a Signal to and from its display text, using Signal's own toString and fromString.
 */
package com.example.tap2free.data.local.converter;

import com.example.tap2free.data.pojo.Signal;

public class SignalConverter {

    public static String fromObject(Signal signal) {
        return signal.toString();
    }

    public static Signal fromString(String value) {
        return Signal.fromString(value);
    }
}
