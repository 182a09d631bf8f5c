/*
 * Stand-in for the recharge portal's web service (ApplicationURL.AppURL + "<Service>.asmx/<Method>"),
 * which can't be had: a small HTTP server on 127.0.0.1 with in-memory state loaded from seed.json
 * beside this file. It does the work the app's calls ask for: login, balances, recharges,
 * transfers and reverses, reports read from what it recorded, passwords, notifications, payment
 * and activation requests, plans and the forgot-password mail lookup.
 * Start it alone with: mvn -q test-compile exec:java -Dexec.mainClass=portal.PortalServer -Dexec.classpathScope=test
 */
package portal;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PortalServer {
    public static final String SEED = "stubs/server/portal/seed.json";
    static final String ROW_TIME = "dd/MM/yyyy HH:mm:ss";

    public static class Member {
        public String LapuId, Name, UserType, UserName, Password, Pin, MobileNumber, Email, Upline;
        public String Regid, RechargeID, UserTypeOtomax, UserCodeOtomax;
        public double Balance;
    }

    static class Seed {
        Map<String, String> mail;
        List<Member> members;
        List<String> notifications;
        List<Map<String, String>> plans;
        List<Map<String, String>> tickets;
    }

    /** A recharge as recorded; a transfer or a reverse as recorded. */
    static class Recharge {
        int sn;
        Member member;
        String operator, mobile, status;
        double amount, before, after;
        Date time;
    }

    static class Transfer {
        Member sender, receiver;
        double amount, senderAfter, receiverAfter;
        String remarks;
        Date time;
    }

    static class Message {
        Member member;
        String text;
        Date time;
    }

    private final Gson gson = new Gson();
    private final Seed seed;
    private final HttpServer server;
    private final List<Recharge> recharges = new ArrayList<>();
    private final List<Transfer> transfers = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Map<String, String>> payments = new ArrayList<>();
    private final List<Map<String, String>> activations = new ArrayList<>();

    public PortalServer(int port) throws IOException {
        seed = gson.fromJson(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8), Seed.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/WebServiceses/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/WebServiceses/";
    }

    public void stop() {
        server.stop(0);
    }

    public Member member(String lapuId) {
        for (Member m : seed.members) {
            if (m.LapuId.equalsIgnoreCase(lapuId)) {
                return m;
            }
        }
        return null;
    }

    public List<Map<String, String>> activations() {
        return activations;
    }

    public static void main(String[] args) throws IOException {
        PortalServer portal = new PortalServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Portal stand-in at " + portal.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String service = exchange.getRequestURI().getPath().substring("/WebServiceses/".length());
        Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
        form.putAll(parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String answer;
        synchronized (this) {
            answer = answer(service, form, exchange);
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return form;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private String answer(String service, Map<String, String> form, HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("UserName");
        switch (service) {
            case "LoginUser.asmx/ValidateUser":
                return login(header, exchange.getRequestHeaders().getFirst("Password"));
            case "ForgetPassword.asmx/ForgetPassword":
                return status(owner(form) == null ? "please,Enter correct Lapuid and mobileno"
                        : "Your password has been sent to your registered e-mail id");
            case "ForgetPassword.asmx/GetMailId":
                return mailId(owner(form));
            default:
                break;
        }
        Member me = null;
        for (Member m : seed.members) {
            if (m.Regid.equals(exchange.getRequestHeaders().getFirst("Regid"))
                    && m.RechargeID.equals(exchange.getRequestHeaders().getFirst("RechargeID"))) {
                me = m;
            }
        }
        return me == null ? "Invalid user" : serve(me, service, form);
    }

    private String serve(Member me, String service, Map<String, String> form) {
        switch (service) {
            case "GetBalance.asmx/UserBalance":
                return status(money(me.Balance));
            case "Notification.asmx/ShowNotification":
                return rows(seed.notifications, n -> row("Message", n));
            case "Notification.asmx/AddNotification":
                seed.notifications.add(form.get("Message"));
                return status("Notification add Successfully");
            case "ChangePassword.asmx/UserChangePassword":
                if (!me.Password.equals(form.get("OldPassword"))) {
                    return status("Password Not updated");
                }
                me.Password = form.get("NewPassword");
                return status("Password updated Successfully");
            case "UserActivation.asmx/ActivationRequest":
                if (!me.Pin.equals(form.get("Pin"))) {
                    return status("Activation request rejected: wrong pin");
                }
                activations.add(row("By", me.LapuId, "Name", form.get("Name"), "Address", form.get("Address"), "MobileNo", form.get("MobileNo")));
                return status("Activation request accepted");
            case "GPRSRecharge.asmx/RechargeNew":
                return recharge(me, form);
            case "LastFiveResponse.asmx/LastFiveMessages":
                return lastFive(me);
            case "BrowsePlan.asmx/GetPlans":
                List<Map<String, String>> plans = new ArrayList<>();
                for (Map<String, String> plan : seed.plans) {
                    if (plan.get("Operator").equalsIgnoreCase(form.get("Operator")) && plan.get("Circle").equalsIgnoreCase(form.get("Circle"))) {
                        plans.add(row("Amount", plan.get("Amount"), "Validity", plan.get("Validity"), "Description", plan.get("Description")));
                    }
                }
                return rows(plans, p -> p);
            case "BalanceTransferDownline.asmx/UserDownline":
                List<Member> downline = new ArrayList<>();
                for (Member m : seed.members) {
                    if (m.Upline.equals(me.LapuId)) {
                        downline.add(m);
                    }
                }
                return rows(downline, m -> row("Member ID", m.LapuId, "MemberIdName", m.LapuId + " - " + m.Name,
                        "Member Name", m.Name, "MobileNo", m.MobileNumber, "Balance", money(m.Balance)));
            case "BalaneTransfer.asmx/UserBalanceTransfer":
                return transfer(me, form, false);
            case "BalanceReverse.asmx/UserBalanceReverse":
                return transfer(me, form, true);
            case "GPRSLast10Trans.asmx/Last10RechargeDetails":
                return last10(me, null, null, 10);
            case "SearchMobileNo.asmx/SearchByMobile":
                return last10(me, form.get("MobileNo"), null, Integer.MAX_VALUE);
            case "DayReport.asmx/MemberDayReport":
                return last10(me, null, form.get("Date"), Integer.MAX_VALUE);
            case "StatementReport.asmx/MemberStatement":
                return rows(recharges(me, null, form.get("Date"), Integer.MAX_VALUE), r -> row("DateTime", time(r.time),
                        "MemberName", me.Name, "OPERATORNAME", r.operator, "Tujuan", r.mobile, "Amount", money(r.amount),
                        "Commision", "0.00", "Balance", money(r.after), "SN", String.valueOf(r.sn), "Remarks", r.status));
            case "AddPayment.asmx/PaymentRequest":
                payments.add(row("MemberId", me.LapuId, "DOC", time(new Date()), "Amount", form.get("Amount"),
                        "PaymentMode", form.get("PaymentMode"), "Bank", form.get("Bank"), "Status", "Pending"));
                return status("Payment request added");
            case "PaymentReport.asmx/ViewPayment":
                return rows(mine(payments, "MemberId", me), p -> p);
            case "GprsViewTicket.asmx/ViewTicket":
                return rows(mine(seed.tickets, "MemberID", me), t -> t);
            case "BalanceHistory.asmx/MemberBalanceHistory":
                return history(me, form);
            default:
                return "Data not found";
        }
    }

    private String login(String userName, String password) {
        for (Member m : seed.members) {
            if (m.UserName.equalsIgnoreCase(String.valueOf(userName)) && m.Password.equals(password)) {
                return gson.toJson(List.of(row("UserType", m.UserType, "Name", m.Name, "MobileNumber", m.MobileNumber,
                        "UserName", m.UserName, "RechargeID", m.RechargeID, "Regid", m.Regid, "LapuId", m.LapuId,
                        "UserTypeOtomax", m.UserTypeOtomax, "UserCodeOtomax", m.UserCodeOtomax, "Password", m.Password)));
            }
        }
        return "Wrong User Name or Password";
    }

    private Member owner(Map<String, String> form) {
        Member m = member(String.valueOf(form.get("LapuId")));
        return m != null && m.MobileNumber.equals(form.get("MobileNo")) ? m : null;
    }

    private String mailId(Member m) {
        if (m == null) {
            return "[]";
        }
        return gson.toJson(List.of(row("ToMail", m.Email, "FromMail", seed.mail.get("FromMail"), "FromPass", seed.mail.get("FromPass"),
                "Message", "Dear " + m.Name + ", the password of member " + m.LapuId + " is " + m.Password)));
    }

    private String recharge(Member me, Map<String, String> form) {
        if (!me.UserName.equalsIgnoreCase(form.get("UserName")) || !me.Password.equals(form.get("Password"))) {
            return status("Invalid user name or password");
        }
        double amount;
        try {
            amount = Double.parseDouble(form.get("Amount"));
        } catch (RuntimeException e) {
            return status("Invalid amount");
        }
        if (amount <= 0) {
            return status("Invalid amount");
        }
        if (amount > me.Balance) {
            return status("Insufficient balance");
        }
        Recharge r = new Recharge();
        r.sn = recharges.size() + 1;
        r.member = me;
        r.operator = form.get("HLR");
        r.mobile = form.get("MobileNumber");
        r.amount = amount;
        r.before = me.Balance;
        me.Balance -= amount;
        r.after = me.Balance;
        r.status = "Success";
        r.time = new Date();
        recharges.add(r);
        return status(message(me, String.format("Recharge of Rs.%s to %s (%s) successful. Balance Rs.%s",
                money(amount), r.mobile, r.operator, money(me.Balance))));
    }

    private String transfer(Member me, Map<String, String> form, boolean reverse) {
        Member other = member(String.valueOf(form.get("MemberId")));
        if (!me.Pin.equals(form.get("Pin"))) {
            return status("Invalid pin");
        }
        if (other == null || !other.Upline.equals(me.LapuId)) {
            return status("Member not in your downline");
        }
        double amount;
        try {
            amount = Double.parseDouble(form.get("Amount"));
        } catch (RuntimeException e) {
            return status("Invalid amount");
        }
        Member from = reverse ? other : me;
        Member to = reverse ? me : other;
        if (amount <= 0 || amount > from.Balance) {
            return status("Insufficient balance");
        }
        from.Balance -= amount;
        to.Balance += amount;
        Transfer t = new Transfer();
        t.sender = from;
        t.receiver = to;
        t.amount = amount;
        t.senderAfter = from.Balance;
        t.receiverAfter = to.Balance;
        t.remarks = reverse ? "Balance reverse" : "Balance transfer";
        t.time = new Date();
        transfers.add(t);
        message(other, String.format(reverse ? "Rs.%s taken back by %s. Balance Rs.%s" : "Rs.%s received from %s. Balance Rs.%s",
                money(amount), me.LapuId, money(other.Balance)));
        return status(message(me, reverse
                ? String.format("Rs.%s taken back from %s (%s). Balance Rs.%s", money(amount), other.Name, other.LapuId, money(me.Balance))
                : String.format("Rs.%s transferred to %s (%s). Balance Rs.%s", money(amount), other.Name, other.LapuId, money(me.Balance))));
    }

    private String lastFive(Member me) {
        List<Message> mine = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && mine.size() < 5; i--) {
            if (messages.get(i).member == me) {
                mine.add(messages.get(i));
            }
        }
        return rows(mine, m -> row("kode", me.LapuId, "penerima", me.MobileNumber, "tipe_penerima", me.UserType,
                "DOC", time(m.time), "Pesan", m.text));
    }

    private String last10(Member me, String mobile, String day, int most) {
        return rows(recharges(me, mobile, day, most), r -> row("Sn", String.valueOf(r.sn), "Status", r.status,
                "Previous Balance", money(r.before), "Amount", money(r.amount), "current Balance", money(r.after),
                "Date Time", time(r.time), "MobileNo", r.mobile, "Operator", r.operator, "Member ID", me.LapuId));
    }

    /** The member's recharges, newest first, to the mobile and on the day (ddMMyyyy) where given. */
    private List<Recharge> recharges(Member me, String mobile, String day, int most) {
        List<Recharge> found = new ArrayList<>();
        for (int i = recharges.size() - 1; i >= 0 && found.size() < most; i--) {
            Recharge r = recharges.get(i);
            if (r.member == me && (mobile == null || r.mobile.equals(mobile))
                    && (day == null || new SimpleDateFormat("ddMMyyyy", Locale.ENGLISH).format(r.time).equals(day))) {
                found.add(r);
            }
        }
        return found;
    }

    private String history(Member me, Map<String, String> form) {
        boolean credit = "Credit".equalsIgnoreCase(form.get("Type"));
        long since = System.currentTimeMillis() - Long.parseLong(form.getOrDefault("Days", "1")) * 24L * 3600 * 1000;
        List<Map<String, String>> found = new ArrayList<>();
        for (Transfer t : transfers) {
            if ((credit ? t.receiver : t.sender) == me && t.time.getTime() >= since) {
                found.add(row("TransDate", time(t.time), "Sender", t.sender.LapuId, "Receiver", t.receiver.LapuId,
                        "Amount", money(t.amount), "Balance", money(credit ? t.receiverAfter : t.senderAfter), "Remarks", t.remarks));
            }
        }
        return found.isEmpty() ? "Data not found" : gson.toJson(found);
    }

    private List<Map<String, String>> mine(List<Map<String, String>> list, String key, Member me) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> item : list) {
            if (me.LapuId.equals(item.get(key))) {
                found.add(item);
            }
        }
        return found;
    }

    private String message(Member member, String text) {
        Message m = new Message();
        m.member = member;
        m.text = text;
        m.time = new Date();
        messages.add(m);
        return text;
    }

    private interface RowOf<T> {
        Map<String, String> row(T item);
    }

    /** A JSON array of one row per item, or the portal's plain "No record found" for none. */
    private <T> String rows(List<T> items, RowOf<T> rowOf) {
        List<Map<String, String>> out = new ArrayList<>();
        for (T item : items) {
            out.add(rowOf.row(item));
        }
        return out.isEmpty() ? "No record found" : gson.toJson(out);
    }

    private String status(String text) {
        return gson.toJson(List.of(row("Status", text)));
    }

    private static Map<String, String> row(String... keysAndValues) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    private static String money(double amount) {
        return String.format(Locale.ENGLISH, "%.2f", amount);
    }

    private static String time(Date date) {
        return new SimpleDateFormat(ROW_TIME, Locale.ENGLISH).format(date);
    }
}
