// Stand-in for the app's backend, which cannot be had: the stub server's users (by userid and by phone), in memory only.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class Users {
    private static final AtomicLong IDS = new AtomicLong(1000);
    private final Map<String, User> byId = new ConcurrentHashMap<String, User>();
    private final Map<String, User> byPhone = new ConcurrentHashMap<String, User>();

    /** A fresh id for records of any kind (tasks, orders, addresses...), as a numeric string. */
    static String nextId() { return String.valueOf(IDS.incrementAndGet()); }

    /** The user with this id, created on first sight (the app may keep a userid across server restarts). */
    synchronized User get(String id) {
        User u = byId.get(id);
        if (u == null) {
            u = new User(id, "");
            byId.put(id, u);
        }
        return u;
    }

    /** The user with this id, or null. */
    User find(String id) { return id == null ? null : byId.get(id); }

    /** The user signed in with this phone; its id is stable per phone (derived from the number). */
    synchronized User forPhone(String phone) {
        User u = byPhone.get(phone);
        if (u != null) return u;
        long n = 10000000L + Math.floorMod((long) phone.hashCode() * 2654435761L, 89999999L);
        String id = String.valueOf(n);
        while (byId.containsKey(id) && !phone.equals(byId.get(id).phone) && !byId.get(id).phone.isEmpty())
            id = String.valueOf(++n);
        u = byId.get(id);
        if (u == null) {
            u = new User(id, phone);
            byId.put(id, u);
        }
        u.phone = phone;
        byPhone.put(phone, u);
        return u;
    }

    List<User> all() { return new ArrayList<User>(byId.values()); }
}
