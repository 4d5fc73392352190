// Stand-in for the app's backend, which cannot be had: one user of the stub server, in memory only.
// Typed profile fields for the shared routes; anything an area needs goes into `data` or a named list.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class User {
    final String id;
    volatile String phone;
    volatile String name = "", sex = "", nian = "", yue = "", ri = "", shi = "";
    volatile String gongzuo, hunyin; // null until set (the app skips "null")
    volatile String renzhengstatus = "0"; // "1" once an identity verification was submitted (fenqiyun area)
    /** Free per-user state for the area files (keys of your choosing, e.g. "fenqiyun.realname"). */
    final Map<String, Object> data = new ConcurrentHashMap<String, Object>();

    User(String id, String phone) {
        this.id = id;
        this.phone = phone == null ? "" : phone;
    }

    /** A named per-user list (created empty on first use, thread-safe), e.g. list("addresses"). */
    @SuppressWarnings("unchecked")
    synchronized List<Map<String, Object>> list(String key) {
        Object o = data.get(key);
        if (!(o instanceof List)) {
            o = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
            data.put(key, o);
        }
        return (List<Map<String, Object>>) o;
    }

    /** Name and a usable solar birth time (nian/yue/ri/shi) are on file. */
    boolean isComplete() {
        return !name.trim().isEmpty() && Fortune.birth(this) != null;
    }

    String iscomplate() { return isComplete() ? "1" : "0"; }

    /** Profile as the info screens read it. */
    Map<String, Object> info() {
        return Json.obj("name", name, "sex", sex, "nian", nian, "yue", yue, "ri", ri, "shi", shi,
                "gongzuo", gongzuo, "hunyin", hunyin, "phone", phone);
    }
}
