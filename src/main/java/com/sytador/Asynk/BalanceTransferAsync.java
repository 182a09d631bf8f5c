package com.sytador.Asynk;

/**
 * Transfers balance to a downline member; execute(memberId, amount, pin).
 */
public class BalanceTransferAsync extends StatusRequestAsync {

    public BalanceTransferAsync() {
        super("BalaneTransfer.asmx/UserBalanceTransfer", "MemberId", "Amount", "Pin");
    }
}
