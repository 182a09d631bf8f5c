package com.sytador.Asynk;

/**
 * Takes balance back from a downline member; execute(memberId, amount, pin).
 */
public class BalReverseAsync extends StatusRequestAsync {

    public BalReverseAsync() {
        super("BalanceReverse.asmx/UserBalanceReverse", "MemberId", "Amount", "Pin");
    }
}
