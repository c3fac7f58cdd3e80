// Stand-in for the app's own server (not the real server): its in-memory state, loaded from
// /apiserver/seed.json (stubs/server-data), with the rules the endpoints share.
package apiserver;

import java.io.*;
import java.nio.charset.*;
import java.time.*;
import java.time.format.*;
import java.util.*;
import java.util.stream.*;

final class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    /** A timetable is 7 days (columns, from today) by 34 half-hour periods (rows) from 07:00: 238 cells. */
    static final int DAYS = 7, PERIODS = 34, FIRST_MINUTE = 7 * 60, SLOT_MINUTES = 30, LESSON_MINUTES = 25;

    Seed seed;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Slot> slotsByKey = new HashMap<>();
    final Map<Long, Slot> slots = new HashMap<>();
    final Map<Long, Reservation> reservations = new LinkedHashMap<>(); // by slot id (= the course's id / tmid)
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<Map<String, Object>> feedbacks = new ArrayList<>();
    final List<Map<String, Object>> freePackRequests = new ArrayList<>();
    final SignIn signIn = new SignIn();
    final Random random = new Random();
    long nextId;

    Store() { load(); }

    void load() {
        for (Map<?, ?> m : List.of(users, tokens, smsCodes, slotsByKey, slots, reservations, orders, uploads)) m.clear();
        feedbacks.clear();
        freePackRequests.clear();
        signIn.clear();
        try (Reader in = new InputStreamReader(
                Objects.requireNonNull(Store.class.getResourceAsStream("/apiserver/seed.json"), "/apiserver/seed.json"),
                StandardCharsets.UTF_8)) {
            seed = ApiServer.GSON.fromJson(in, Seed.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        nextId = 1000;
        LocalDate today = LocalDate.now();
        LocalDateTime now = LocalDateTime.now();
        for (User u : seed.users) {
            u.expiry = today.plusDays(u.validDays);
            users.put(u.id, u);
        }
        for (SeedReservation s : seed.reservations) {
            LocalTime t = LocalTime.parse(s.time);
            Slot slot = slot(s.teacherId, today.plusDays(s.day), (t.getHour() * 60 + t.getMinute() - FIRST_MINUTE) / SLOT_MINUTES);
            Reservation r = new Reservation(slot, s.userId, s.materialId, now.minusDays(3));
            r.useClass = teacher(s.teacherId).useClass;
            r.title = s.title;
            r.content = s.content;
            r.grammar = s.grammar;
            r.pronunciation = s.pronunciation;
            reservations.put(slot.id, r);
        }
        for (SeedOrder s : seed.orders) {
            Order o = newOrder(users.get(s.userId), pack(s.packId), now.minusMinutes(s.minutesAgo));
            if (s.paid) {
                o.status = 2;
                o.paidAt = o.createdAt.plusMinutes(1);
            }
        }
    }

    // ---- users, tokens, SMS codes ----

    User userByToken(String token) {
        Long id = token == null ? null : tokens.get(token.trim());
        return id == null ? null : users.get(id);
    }

    String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        u.loginNum++;
        return token;
    }

    User byLogin(String loginName) {
        return users.values().stream()
                .filter(u -> loginName != null && (loginName.equals(u.loginName) || loginName.equals(u.phoneNum)))
                .findFirst().orElse(null);
    }

    User newUser() {
        User u = new User();
        u.id = ++nextId;
        u.expiry = LocalDate.now();
        u.assistantId = seed.app.defaultAssistantId;
        u.materialId = seed.materials.stream().filter(m -> m.pid == 0).map(m -> m.id).findFirst().orElse(null);
        users.put(u.id, u);
        return u;
    }

    String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("[apiserver] SMS to " + phone + ": verification code " + code);
        return code;
    }

    /** True (and the code is used up) when it is the last code sent to this phone. */
    boolean useSms(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    int classExpdate(User u) {
        return (int) Math.max(0, java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), u.expiry));
    }

    void addClassHours(User u, int hours, int validDays) {
        u.laveClass += hours;
        LocalDate from = u.expiry.isAfter(LocalDate.now()) ? u.expiry : LocalDate.now();
        u.expiry = from.plusDays(validDays);
        u.dispatched = true;
    }

    // ---- teachers, timetable slots, reservations ----

    Slot slot(long teacherId, LocalDate date, int period) {
        return slotsByKey.computeIfAbsent(teacherId + "|" + date + "|" + period, k -> {
            Slot s = new Slot(++nextId, teacherId, date, period);
            slots.put(s.id, s);
            return s;
        });
    }

    /** Cell i of the 238-cell table: row i / 7 is the period, column i % 7 the day from today. */
    static LocalDate cellDate(int i) { return LocalDate.now().plusDays(i % DAYS); }
    static int cellPeriod(int i) { return i / DAYS; }

    /** "07:00-07:25" for period 0: 25-minute lessons every half hour. */
    static String timePeriod(int period) {
        LocalTime start = LocalTime.MIN.plusMinutes(FIRST_MINUTE + (long) period * SLOT_MINUTES);
        return start.format(HM) + "-" + start.plusMinutes(LESSON_MINUTES).format(HM);
    }

    boolean isOpen(Teacher t, Slot s) {
        if (t.days != null && !t.days.contains(s.date.getDayOfWeek().getValue())) return false;
        LocalTime start = s.start().toLocalTime();
        for (String range : t.open) {
            String[] se = range.split("-");
            if (!start.isBefore(LocalTime.parse(se[0])) && start.isBefore(LocalTime.parse(se[1]))) return true;
        }
        return false;
    }

    /** Slot status as the app reads it: 2 free to book, 3 booked, 12/13/15 held, 1 not open. */
    int slotStatus(Teacher t, Slot s) {
        Reservation r = reservations.get(s.id);
        if (r != null) return r.status();
        return isOpen(t, s) && s.start().isAfter(LocalDateTime.now()) ? 2 : 1;
    }

    Reservation reservationAt(long userId, LocalDate date, int period) {
        return reservations.values().stream()
                .filter(r -> r.userId == userId && r.slot.date.equals(date) && r.slot.period == period)
                .findFirst().orElse(null);
    }

    List<Reservation> reservationsOf(long userId) {
        return reservations.values().stream().filter(r -> r.userId == userId)
                .sorted(Comparator.comparing(r -> r.slot.start())).collect(Collectors.toList());
    }

    int countPeriods(User u) {
        return (int) reservationsOf(u.id).stream().filter(Reservation::finished).count();
    }

    String score(Teacher t) {
        java.util.OptionalDouble avg = reservations.values().stream().filter(r -> r.slot.teacherId == t.id && r.evaluation != null)
                .mapToDouble(r -> r.evaluation.score()).average();
        return avg.isPresent() ? String.format("%.1f", avg.getAsDouble()) : t.score;
    }

    Teacher teacher(Long id) { return seed.teachers.stream().filter(t -> id != null && t.id == id).findFirst().orElse(null); }
    Material material(Long id) { return seed.materials.stream().filter(m -> id != null && m.id == id).findFirst().orElse(null); }
    Pack pack(Long id) { return seed.packages.stream().filter(p -> id != null && p.id == id).findFirst().orElse(null); }

    Agreement agreement(String type, Long id) {
        return seed.agreements.stream()
                .filter(a -> (type != null && type.equals(a.type)) || (id != null && a.id == id))
                .findFirst().orElse(null);
    }

    // ---- orders ----

    Order newOrder(User u, Pack p, LocalDateTime at) {
        Order o = new Order();
        o.id = ++nextId;
        o.orderNo = at.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + o.id;
        o.userId = u.id;
        o.pack = p;
        o.status = 1;
        o.createdAt = at;
        o.expireAt = at.plusMinutes(seed.app.orderExpireMinutes);
        orders.put(o.orderNo, o);
        return o;
    }

    boolean markPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || o.status() != 1) return false;
        o.status = 2;
        o.paidAt = LocalDateTime.now();
        addClassHours(users.get(o.userId), o.pack.classNum, o.pack.validDay);
        System.out.println("[apiserver] order " + orderNo + " paid: +" + o.pack.classNum + " class hours");
        return true;
    }

    // ---- state and seed types ----

    static final class Slot {
        final long id, teacherId;
        final LocalDate date;
        final int period;

        Slot(long id, long teacherId, LocalDate date, int period) {
            this.id = id;
            this.teacherId = teacherId;
            this.date = date;
            this.period = period;
        }

        LocalDateTime start() { return date.atStartOfDay().plusMinutes(FIRST_MINUTE + (long) period * SLOT_MINUTES); }
        LocalDateTime end() { return start().plusMinutes(LESSON_MINUTES); }
        String timePeriod() { return Store.timePeriod(period); }
    }

    static final class Reservation {
        final Slot slot;
        final long userId;
        Long materialId;
        int materialUpNum, useClass = 1;
        final LocalDateTime createdAt;
        String title, content, grammar, pronunciation; // the teacher's comment on the student
        Evaluation evaluation; // the student's evaluation of the lesson

        Reservation(Slot slot, long userId, Long materialId, LocalDateTime createdAt) {
            this.slot = slot;
            this.userId = userId;
            this.materialId = materialId;
            this.createdAt = createdAt;
        }

        boolean finished() { return !LocalDateTime.now().isBefore(slot.end()); }

        /** 3 booked; once over: 12 held, 13 the teacher has commented, 15 the student has evaluated. */
        int status() {
            if (!finished()) return 3;
            return evaluation != null ? 15 : content != null ? 13 : 12;
        }
    }

    static final class Evaluation {
        final long id;
        final String content;
        final String[] feedback; // feedback1..4, the ratings
        final LocalDateTime createdAt = LocalDateTime.now();

        Evaluation(long id, String content, String[] feedback) {
            this.id = id;
            this.content = content;
            this.feedback = feedback;
        }

        double score() {
            return Arrays.stream(feedback).filter(f -> f != null && f.matches("\\d+(\\.\\d+)?"))
                    .mapToDouble(Double::parseDouble).average().orElse(0);
        }
    }

    static final class Order {
        long id, userId;
        String orderNo;
        Pack pack;
        int status; // 1 unpaid, 2 paid
        LocalDateTime createdAt, expireAt, paidAt;

        /** As the app reads it: 1 unpaid, 2 paid, 3 expired unpaid. */
        int status() { return status == 1 && LocalDateTime.now().isAfter(expireAt) ? 3 : status; }
    }

    // Seed types (field names as in seed.json); User is also the live account.
    static final class Seed {
        App app;
        Pack freePack;
        List<Tag> tags; List<Assistant> assistants; List<Material> materials; List<Teacher> teachers; List<Pack> packages;
        List<Banner> banners; List<Agreement> agreements; List<User> users; List<SeedReservation> reservations; List<SeedOrder> orders;
    }

    static final class App { String wxAppId, wxMchId, wxPayKey; int orderExpireMinutes; long defaultAssistantId; Version version; }
    static final class Version { int id, versionValue; String versionNo, desc, publishTime; boolean force; }
    static final class Tag { long id; String name, value; }
    static final class Assistant { long id; String name, phoneNum, wechat; }
    static final class Material { long id, pid; int level, type; String name, desc; }
    static final class Banner { long id; String type, desc, url; }
    static final class Agreement { long id; String type, name, version, updateTime, content; }
    static final class Pack { long id, protocolId; int type, validDay, classNum; String name, amount, salePrice; }
    static final class SeedOrder { long userId, packId, minutesAgo; boolean paid; }

    static final class SeedReservation {
        long userId, teacherId;
        int day;
        String time, title, content, grammar, pronunciation;
        Long materialId;
    }

    static final class Teacher {
        long id;
        String name, sex, tags, email, score, descEn, descCn, introduction;
        int useClass = 1;
        List<String> open;
        List<Integer> days;
    }

    static final class User {
        long id, assistantId, loginNum;
        String loginName, phoneNum, password, name, nameEn, sex, born, tag, headUrl, qqNum, wechat, platType, unionId;
        Integer age;
        Long materialId;
        int laveClass, validDays, freePackage, bindPhone;
        boolean dispatched;
        Set<Long> favorites = new LinkedHashSet<>();
        transient LocalDate expiry;
    }
}
