package com.sytador.Asynk;

/**
 * Changes the member's password; execute(oldPassword, newPassword).
 */
public class ChangePasswordAsync extends StatusRequestAsync {

    public ChangePasswordAsync() {
        super("ChangePassword.asmx/UserChangePassword", "OldPassword", "NewPassword");
    }
}
