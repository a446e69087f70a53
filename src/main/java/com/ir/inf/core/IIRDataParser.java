package com.ir.inf.core;

import com.ir.inf.InfData;

public interface IIRDataParser {
    /**
     * parser irdata
     *
     * @param bytes irdata , 因为可能包含多个 IRData 所以需要传递所有字节
     */
    void parser(byte[] bytes);

    void parser(InfData data);
}
