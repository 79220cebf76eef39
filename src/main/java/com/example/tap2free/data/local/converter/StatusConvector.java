/*
 * Converts a Status to and from its lowercase text, using Status's own toString and fromString.
 */
package com.example.tap2free.data.local.converter;

import com.example.tap2free.data.pojo.Status;

public class StatusConvector {

    public static String fromObject(Status status) {
        return status.toString();
    }

    public static Status fromString(String value) {
        return Status.fromString(value);
    }
}
