/*
 * Supplies the InfData that is saved with an image.
 */
package com.ir.inf.save;

import com.ir.inf.InfData;

public interface InfDataProvider {
    public InfData getInfData();
}
