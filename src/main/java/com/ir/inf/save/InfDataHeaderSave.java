/*
 * Turns an InfData into the header bytes that are written to a file.
 */
package com.ir.inf.save;

import com.ir.inf.InfData;

public interface InfDataHeaderSave {
    byte[] save(InfData infData);
}
