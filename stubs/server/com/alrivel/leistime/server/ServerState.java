// Stand-in for the app's server, written for running and testing the app on this machine.
package com.alrivel.leistime.server;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The in-memory state (users, SMS codes, services, orders, reviews, auth forms, images) and the
 * rules of each call. Call methods return the "data" part of the reply as maps, lists or strings
 * (see {@link Json}); a failed call throws {@link Failure} whose message is shown to the user.
 */
public final class ServerState {

    /** A failed call; the message goes to the app in "msg". */
    public static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public Failure(String message) {
            super(message);
        }
    }

    public static final class User {
        public final int id;
        public final String mobile;
        /** MD5 hex as sent by the app. */
        public final String password;
        public String nickname;
        public String headimg = "";
        /** "1" not authenticated, "2" paid, "3" form submitted, "4" approved, "5" rejected. */
        public String status = "1";

        User(int id, String mobile, String password) {
            this.id = id;
            this.mobile = mobile;
            this.password = password;
            this.nickname = mobile;
        }
    }

    public static final class Service {
        public final int id;
        public final int userid;
        public final String created;
        public String servtype;
        public int servfee;
        public String descript;
        public String servweek;
        public String begintime;
        public String endtime;
        public int limittime;
        public String servaddress;
        public int servdistn;
        public int overtimefee;
        public String lng;
        public String lat;
        /** Review status: 1 not reviewed, 2 approved, 3 rejected. */
        public int status = 1;
        public String updated;

        Service(int id, int userid, String created) {
            this.id = id;
            this.userid = userid;
            this.created = created;
            this.updated = created;
        }
    }

    public static final class Order {
        public final int id;
        /** True for the authentication fee (no service); false for a booked service. */
        public final boolean authFee;
        /** Buyer. */
        public final int userid;
        /** Booked service and its provider; 0 for the authentication fee. */
        public final int servid;
        public final int suserid;
        public final String servtype;
        public final String paytype;
        public final String price;
        public final String address;
        public final String lat;
        public final String lng;
        public final String created;
        /**
         * Set only by test code, among the tests alone: the pay SDKs on this machine never report
         * a payment, so nothing in the server or the app marks an order paid. Only paid orders
         * are listed, shown, reviewed and counted as services done.
         */
        public boolean paid;
        public int iscomment;

        Order(int id, boolean authFee, int userid, Service service, String paytype, String price,
                String address, String lat, String lng, String created) {
            this.id = id;
            this.authFee = authFee;
            this.userid = userid;
            this.servid = service == null ? 0 : service.id;
            this.suserid = service == null ? 0 : service.userid;
            this.servtype = service == null ? "" : service.servtype;
            this.paytype = paytype;
            this.price = price;
            this.address = address;
            this.lat = lat;
            this.lng = lng;
            this.created = created;
        }
    }

    public static final class Review {
        public final int id;
        /** Reviewer (the buyer). */
        public final int userid;
        /** Provider. */
        public final int suserid;
        public final int servid;
        public final int ordid;
        public final int star;
        public final String descript;
        public final String created;

        Review(int id, int userid, int suserid, int servid, int ordid, int star, String descript,
                String created) {
            this.id = id;
            this.userid = userid;
            this.suserid = suserid;
            this.servid = servid;
            this.ordid = ordid;
            this.star = star;
            this.descript = descript;
            this.created = created;
        }
    }

    public static final class AuthForm {
        public final int userid;
        public final String username;
        public final String gender;
        public final String birthday;
        public final String cardno;
        public final String mobile;
        /** Image addresses, comma-joined as sent. */
        public final String cardimg;
        public final String created;

        AuthForm(int userid, String username, String gender, String birthday, String cardno,
                String mobile, String cardimg, String created) {
            this.userid = userid;
            this.username = username;
            this.gender = gender;
            this.birthday = birthday;
            this.cardno = cardno;
            this.mobile = mobile;
            this.cardimg = cardimg;
            this.created = created;
        }
    }

    private static final String[][] TYPES = {{"1", "保洁"}, {"2", "跑腿"}};
    private static final String WX_APPID = "wx00standin000000";
    private static final String WX_PARTNERID = "1000000000";
    private static final DateTimeFormatter BIRTHDAY = DateTimeFormatter.ofPattern("yyyy-M-d");

    private final Random random = new SecureRandom();
    private final List<User> users = new ArrayList<User>();
    private final Map<String, String> registerCodes = new HashMap<String, String>();
    private final Map<String, String> authCodes = new HashMap<String, String>();
    private final Map<String, String> lastCodes = new HashMap<String, String>();
    private final List<Service> services = new ArrayList<Service>();
    private final List<Order> orders = new ArrayList<Order>();
    private final List<Review> reviews = new ArrayList<Review>();
    private final List<AuthForm> authForms = new ArrayList<AuthForm>();
    private final Map<String, byte[]> images = new LinkedHashMap<String, byte[]>();
    private int nextServiceId = 1;
    private int nextOrderId = 1;
    private int nextReviewId = 1;

    // ---- read access for tests ----

    /** The last SMS code sent to this mobile (either kind), or null. */
    public synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    public synchronized User userByMobile(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public synchronized List<User> users() {
        return new ArrayList<User>(users);
    }

    public synchronized List<Service> services() {
        return new ArrayList<Service>(services);
    }

    public synchronized List<Order> orders() {
        return new ArrayList<Order>(orders);
    }

    public synchronized List<Review> reviews() {
        return new ArrayList<Review>(reviews);
    }

    public synchronized List<AuthForm> authForms() {
        return new ArrayList<AuthForm>(authForms);
    }

    public synchronized List<String> imageNames() {
        return new ArrayList<String>(images.keySet());
    }

    /** The stored bytes of an uploaded image, or null. */
    public synchronized byte[] image(String name) {
        return images.get(name);
    }

    // ---- calls ----

    public synchronized void sendRegisterCode(String mobile) {
        mobile = required(mobile, "请输入手机号");
        if (userByMobile(mobile) != null) {
            throw new Failure("该手机号已注册");
        }
        registerCodes.put(mobile, newCode(mobile));
    }

    public synchronized void sendAuthCode(String mobile) {
        mobile = required(mobile, "请输入手机号");
        authCodes.put(mobile, newCode(mobile));
    }

    public synchronized void register(String mobile, String code, String password) {
        mobile = required(mobile, "请输入手机号");
        required(password, "请输入密码");
        if (userByMobile(mobile) != null) {
            throw new Failure("该手机号已注册");
        }
        checkCode(registerCodes, mobile, code);
        users.add(new User(users.size() + 1, mobile, password));
    }

    public synchronized Map<String, Object> login(String mobile, String password) {
        User u = userByMobile(trim(mobile));
        if (u == null || !u.password.equals(password)) {
            throw new Failure("用户名或密码错误");
        }
        return Json.obj("userid", String.valueOf(u.id), "mobile", u.mobile,
                "nickname", u.nickname, "headimg", u.headimg, "status", u.status);
    }

    public synchronized void editInfo(String userid, String nickname, String headimg) {
        User u = user(userid);
        if (nickname != null) {
            u.nickname = nickname;
        }
        if (headimg != null) {
            u.headimg = headimg;
        }
    }

    /** Stores an uploaded image and returns its new name, e.g. "3.jpg". */
    public synchronized String storeImage(String extname, byte[] bytes) {
        String ext = extname == null ? "" : extname.replaceAll("[^A-Za-z0-9]", "");
        String name = (images.size() + 1) + "." + (ext.isEmpty() ? "jpg" : ext);
        images.put(name, bytes);
        return name;
    }

    public synchronized void submitAuthForm(Map<String, String> p) {
        User u = user(p.get("userid"));
        String mobile = required(p.get("mobile"), "请输入手机号");
        String username = required(p.get("username"), "请输入姓名");
        String cardno = required(p.get("cardno"), "请输入身份证号");
        String birthday = trim(p.get("birthday"));
        if (age(birthday) < 0) {
            throw new Failure("生日格式错误");
        }
        checkCode(authCodes, mobile, p.get("verificode"));
        authForms.add(new AuthForm(u.id, username, trim(p.get("gender")), birthday, cardno,
                mobile, trim(p.get("cardimg")), now()));
        u.status = "3";
    }

    public synchronized void addService(Map<String, String> p) {
        User u = user(p.get("userid"));
        Service s = new Service(nextServiceId, u.id, now());
        fill(s, p);
        nextServiceId++;
        services.add(s);
    }

    public synchronized void editService(Map<String, String> p) {
        Service s = ownedService(user(p.get("userid")), p.get("servid"));
        fill(s, p);
        s.updated = now();
    }

    public synchronized void deleteService(String userid, String servid) {
        services.remove(ownedService(user(userid), servid));
    }

    public synchronized List<Object> myServices(String userid, String pagesize, String pagenumber) {
        User u = user(userid);
        List<Object> list = new ArrayList<Object>();
        for (Service s : services) {
            if (s.userid == u.id) {
                list.add(Json.obj("id", s.id, "userid", s.userid, "servtype", s.servtype,
                        "servtypename", typeName(s.servtype), "servfee", s.servfee,
                        "descript", s.descript, "servweek", s.servweek,
                        "begintime", s.begintime, "endtime", s.endtime,
                        "limittime", s.limittime, "servaddress", s.servaddress,
                        "servdistn", s.servdistn, "overtimefee", s.overtimefee,
                        "lng", s.lng, "lat", s.lat, "status", s.status,
                        "servtimes", servtimes(s.id), "servgrade", grade(s.id),
                        "servcommcnt", reviewCount(s.id), "created", s.created,
                        "updated", s.updated, "remark", ""));
            }
        }
        return page(list, pagesize, pagenumber);
    }

    public List<Object> serviceTypes() {
        List<Object> list = new ArrayList<Object>();
        for (String[] t : TYPES) {
            list.add(Json.obj("grpdictid", t[0], "grpdictname", t[1]));
        }
        return list;
    }

    public synchronized List<Object> providers(String servtype, String lat, String lng) {
        List<Service> matching = new ArrayList<Service>();
        Map<Service, Double> distances = new HashMap<Service, Double>();
        for (Service s : services) {
            if (s.servtype.equals(servtype)) {
                matching.add(s);
                distances.put(s, distance(lat, lng, s.lat, s.lng));
            }
        }
        // Nearest first; services without a distance go last.
        Collections.sort(matching, (a, b) -> {
            Double da = distances.get(a);
            Double db = distances.get(b);
            int c = da == null || db == null ? Boolean.compare(da == null, db == null)
                    : Double.compare(da, db);
            return c != 0 ? c : Integer.compare(a.id, b.id);
        });
        List<Object> list = new ArrayList<Object>();
        for (Service s : matching) {
            User p = users.get(s.userid - 1);
            list.add(Json.obj("servid", s.id, "servtype", s.servtype,
                    "servtypename", typeName(s.servtype), "userid", p.id, "name", p.nickname,
                    "status", authStatus(p), "servaddress", s.servaddress, "lng", s.lng,
                    "lat", s.lat, "juli", juli(distances.get(s)), "headimg", p.headimg,
                    "servgrade", grade(s.id), "suserage", Math.max(0, age(p)), "company", ""));
        }
        return list;
    }

    public synchronized List<Object> serviceInfo(String lat, String lng, String suserid,
            String servid) {
        for (Service s : services) {
            if (String.valueOf(s.id).equals(trim(servid))
                    && String.valueOf(s.userid).equals(trim(suserid))) {
                return Collections.<Object>singletonList(
                        serviceInfo(s, s.id, juli(distance(lat, lng, s.lat, s.lng))));
            }
        }
        throw new Failure("服务不存在");
    }

    public synchronized List<Object> reviewsOf(String suserid) {
        List<Object> list = new ArrayList<Object>();
        for (int i = reviews.size() - 1; i >= 0; i--) {
            Review r = reviews.get(i);
            if (String.valueOf(r.suserid).equals(trim(suserid))) {
                User w = users.get(r.userid - 1);
                list.add(Json.obj("id", r.id, "userid", r.userid, "suserid", r.suserid,
                        "username", w.nickname, "headimg", w.headimg, "star", r.star,
                        "descript", r.descript, "created", r.created));
            }
        }
        return list;
    }

    /** Records an unpaid authentication-fee order; returns what the pay SDK takes. */
    public synchronized Object authFee(String userid, String paytype, String price) {
        User u = user(userid);
        price = checkPayment(paytype, price);
        Order o = new Order(nextOrderId++, true, u.id, null, paytype, price, "", "", "", now());
        orders.add(o);
        return payData(o, "认证费");
    }

    /** Records an unpaid order for a service; returns what the pay SDK takes. */
    public synchronized Object book(Map<String, String> p) {
        User u = user(p.get("userid"));
        Service s = service(p.get("servid"));
        String paytype = p.get("paytype");
        String price = checkPayment(paytype, p.get("price"));
        Order o = new Order(nextOrderId++, false, u.id, s, paytype, price, trim(p.get("address")),
                trim(p.get("lat")), trim(p.get("lng")), now());
        orders.add(o);
        return payData(o, typeName(s.servtype) + "服务");
    }

    /** Paid orders the user bought (provided == false) or paid orders of the user's services. */
    public synchronized List<Object> orders(String userid, boolean provided, String pagesize,
            String pagenumber) {
        User u = user(userid);
        List<Object> list = new ArrayList<Object>();
        for (Order o : orders) {
            if (o.authFee || !o.paid || (provided ? o.suserid : o.userid) != u.id) {
                continue;
            }
            User c = users.get((provided ? o.userid : o.suserid) - 1);
            list.add(Json.obj("id", o.id, "userid", o.userid, "suserid", o.suserid,
                    "servtype", o.servtype, "servtypename", typeName(o.servtype),
                    "susername", c.nickname, "suserheadimg", c.headimg,
                    "suserage", Math.max(0, age(c)), "mobile", c.mobile, "showmobile", c.mobile,
                    "status", authStatus(c), "iscomment", o.iscomment,
                    "servgrade", grade(o.servid)));
        }
        return page(list, pagesize, pagenumber);
    }

    public synchronized List<Object> orderInfo(String userid, String ordid) {
        User u = user(userid);
        Order o = order(ordid);
        if (o == null || (o.userid != u.id && o.suserid != u.id)) {
            throw new Failure("订单不存在");
        }
        Service s = service(String.valueOf(o.servid));
        return Collections.<Object>singletonList(
                serviceInfo(s, o.id, juli(distance(o.lat, o.lng, s.lat, s.lng))));
    }

    public synchronized void review(String userid, String ordid, String star, String desc) {
        User u = user(userid);
        Order o = order(ordid);
        if (o == null || o.userid != u.id) {
            throw new Failure("订单不存在");
        }
        if (o.iscomment == 1) {
            throw new Failure("该订单已评价");
        }
        int stars;
        try {
            stars = Math.round(Float.parseFloat(trim(star)));
        } catch (NumberFormatException e) {
            stars = -1;
        }
        if (stars < 0 || stars > 5) {
            throw new Failure("评分错误");
        }
        reviews.add(new Review(nextReviewId++, u.id, o.suserid, o.servid, o.id, stars,
                trim(desc), now()));
        o.iscomment = 1;
    }

    // ---- helpers ----

    private String newCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        lastCodes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return code;
    }

    private static void checkCode(Map<String, String> codes, String mobile, String code) {
        String expected = codes.get(mobile);
        if (expected == null || !expected.equals(trim(code))) {
            throw new Failure("验证码错误");
        }
        codes.remove(mobile);
    }

    private User user(String userid) {
        for (User u : users) {
            if (String.valueOf(u.id).equals(trim(userid))) {
                return u;
            }
        }
        throw new Failure("用户不存在");
    }

    private Service service(String servid) {
        for (Service s : services) {
            if (String.valueOf(s.id).equals(trim(servid))) {
                return s;
            }
        }
        throw new Failure("服务不存在");
    }

    private Service ownedService(User u, String servid) {
        Service s = service(servid);
        if (s.userid != u.id) {
            throw new Failure("服务不存在");
        }
        return s;
    }

    /** The paid service order with this id, or null. */
    private Order order(String ordid) {
        for (Order o : orders) {
            if (!o.authFee && o.paid && String.valueOf(o.id).equals(trim(ordid))) {
                return o;
            }
        }
        return null;
    }

    private void fill(Service s, Map<String, String> p) {
        String type = trim(p.get("servtype"));
        if (typeName(type).isEmpty()) {
            throw new Failure("服务类型错误");
        }
        s.servtype = type;
        s.servfee = number(p.get("servfee"), "服务收费");
        s.descript = trim(p.get("descript"));
        s.servweek = trim(p.get("servweek"));
        s.begintime = trim(p.get("begintime"));
        s.endtime = trim(p.get("endtime"));
        s.limittime = number(p.get("limittime"), "最少预约时间");
        s.servaddress = trim(p.get("servaddress"));
        s.servdistn = number(p.get("servdistn"), "服务范围");
        s.overtimefee = number(p.get("overtimefee"), "超时费用");
        s.lng = trim(p.get("lng"));
        s.lat = trim(p.get("lat"));
    }

    private Map<String, Object> serviceInfo(Service s, int shownId, String juli) {
        User p = users.get(s.userid - 1);
        int age = age(p);
        return Json.obj("servid", shownId, "suserid", s.userid, "servtype", s.servtype,
                "servtypename", typeName(s.servtype), "name", p.nickname, "headimg", p.headimg,
                "mobile", p.mobile, "showmobile", p.mobile,
                "age", age < 0 ? "" : String.valueOf(age), "company", "",
                "begintime", s.begintime, "endtime", s.endtime, "descript", s.descript,
                "juli", juli, "limittime", s.limittime, "overtimefee", s.overtimefee,
                "servaddress", s.servaddress, "servdistn", s.servdistn, "servfee", s.servfee,
                "servweek", s.servweek, "status", authStatus(p), "servtimes", servtimes(s.id),
                "servgrade", grade(s.id), "servcommcnt", reviewCount(s.id));
    }

    private static String checkPayment(String paytype, String price) {
        if (!"1".equals(paytype) && !"2".equals(paytype)) {
            throw new Failure("支付方式错误");
        }
        price = trim(price);
        try {
            if (new BigDecimal(price).signum() > 0) {
                return price;
            }
        } catch (NumberFormatException e) {
            // reported below
        }
        throw new Failure("金额错误");
    }

    private Object payData(Order o, String subject) {
        String tradeNo = "A" + o.id;
        if ("1".equals(o.paytype)) {
            return "out_trade_no='" + tradeNo + "'&subject='" + subject + "'&total_fee='"
                    + o.price + "'";
        }
        StringBuilder nonce = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            nonce.append(Character.forDigit(random.nextInt(16), 16));
        }
        Map<String, Object> data = Json.obj("appid", WX_APPID, "partnerid", WX_PARTNERID,
                "prepayid", "wx" + tradeNo, "package", "Sign=WXPay",
                "noncestr", nonce.toString(),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        String joined = "appid=" + data.get("appid") + "&noncestr=" + data.get("noncestr")
                + "&package=" + data.get("package") + "&partnerid=" + data.get("partnerid")
                + "&prepayid=" + data.get("prepayid") + "&timestamp=" + data.get("timestamp");
        data.put("sign", md5(joined));
        return data;
    }

    private int servtimes(int servid) {
        int n = 0;
        for (Order o : orders) {
            if (!o.authFee && o.paid && o.servid == servid) {
                n++;
            }
        }
        return n;
    }

    private int reviewCount(int servid) {
        int n = 0;
        for (Review r : reviews) {
            if (r.servid == servid) {
                n++;
            }
        }
        return n;
    }

    /** Rounded average star of the service's reviews, 0 with none. */
    private long grade(int servid) {
        long sum = 0;
        int n = 0;
        for (Review r : reviews) {
            if (r.servid == servid) {
                sum += r.star;
                n++;
            }
        }
        return n == 0 ? 0 : Math.round(sum / (double) n);
    }

    /** Age in years from the user's latest auth form, or -1 when unknown. */
    private int age(User u) {
        for (int i = authForms.size() - 1; i >= 0; i--) {
            if (authForms.get(i).userid == u.id) {
                return age(authForms.get(i).birthday);
            }
        }
        return -1;
    }

    private static int age(String birthday) {
        try {
            LocalDate born = LocalDate.parse(birthday, BIRTHDAY);
            int years = Period.between(born, LocalDate.now()).getYears();
            return years < 0 ? -1 : years;
        } catch (DateTimeParseException e) {
            return -1;
        }
    }

    private static int authStatus(User u) {
        try {
            return Integer.parseInt(u.status);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static String typeName(String type) {
        for (String[] t : TYPES) {
            if (t[0].equals(type)) {
                return t[1];
            }
        }
        return "";
    }

    /** Great-circle distance in metres, or null when a coordinate is missing or unparsable. */
    static Double distance(String lat1, String lng1, String lat2, String lng2) {
        double[] c = new double[4];
        String[] texts = {lat1, lng1, lat2, lng2};
        for (int i = 0; i < 4; i++) {
            try {
                c[i] = Double.parseDouble(trim(texts[i]));
            } catch (NumberFormatException e) {
                return null;
            }
            if (!(Math.abs(c[i]) <= (i % 2 == 0 ? 90 : 180))) {
                return null;
            }
        }
        double p1 = Math.toRadians(c[0]);
        double p2 = Math.toRadians(c[2]);
        double dp = p2 - p1;
        double dl = Math.toRadians(c[3] - c[1]);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static String juli(Double metres) {
        return metres == null ? "" : String.valueOf(Math.round(metres));
    }

    private static int number(String text, String what) {
        String t = trim(text);
        if (t.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(t);
        } catch (NumberFormatException e) {
            try {
                return (int) Math.round(Double.parseDouble(t));
            } catch (NumberFormatException e2) {
                throw new Failure(what + "格式错误");
            }
        }
    }

    private static <T> List<T> page(List<T> all, String pagesize, String pagenumber) {
        int size = number(pagesize, "pagesize");
        int number = Math.max(1, number(pagenumber, "pagenumber"));
        if (size < 1) {
            size = 10;
        }
        long from = (long) (number - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    private static String required(String value, String message) {
        String t = trim(value);
        if (t.isEmpty()) {
            throw new Failure(message);
        }
        return t;
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
