package com.sytador.Asynk;

/**
 * Asks the portal to reset a member's password; execute(memberId, mobileNo).
 */
public class ForgetPasswordAsync extends StatusRequestAsync {

    public ForgetPasswordAsync() {
        super("ForgetPassword.asmx/ForgetPassword", "LapuId", "MobileNo");
    }
}
