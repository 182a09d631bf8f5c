package com.sytador;

import android.os.Looper;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.sytador.adapter.SendMailTask;

import java.net.URL;
import java.util.function.BooleanSupplier;

import portal.PortalServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a run under Robolectric: Android's own HTTP handler, the portal stand-in on
 * 127.0.0.1 with ApplicationURL.AppURL pointed at it, and a local SMTP server for SendMailTask.
 */
public final class Host {
    public static PortalServer portal;
    public static GreenMail smtp;

    static {
        try {
            URL.setURLStreamHandlerFactory(p -> "http".equals(p) ? new com.android.okhttp.HttpHandler() : null);
        } catch (Error alreadySet) {
            // once per JVM
        }
    }

    public static PortalServer start() throws Exception {
        stop();
        portal = new PortalServer(0);
        ApplicationURL.AppURL = portal.url();
        smtp = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        smtp.setUser("portal.sender@gmail.com", "sender-secret");
        SendMailTask.host = "127.0.0.1";
        SendMailTask.port = smtp.getSmtp().getPort();
        return portal;
    }

    public static void stop() {
        if (portal != null) {
            portal.stop();
            smtp.stop();
            portal = null;
        }
    }

    /** Runs the main looper until the condition holds, as posted AsyncTask results arrive. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached");
    }
}
