package com.sytador.Asynk;

/**
 * Sends a payment request; execute(amount, paymentMode, bank).
 */
public class AddPaymentAsync extends StatusRequestAsync {

    public AddPaymentAsync() {
        super("AddPayment.asmx/PaymentRequest", "Amount", "PaymentMode", "Bank");
    }
}
