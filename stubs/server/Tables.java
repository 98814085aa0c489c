// Stand-in for the fleet backend, which can't be had: its in-memory tables, seeded from seed.json.
package server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's in-memory tables. Rows are loaded from seed.json (field names = JSON keys) and
 * changed only by {@link Api}; every access is synchronized on the Tables instance.
 */
final class Tables {

    static final class User {
        String subId, name, phoneNo, idCard = "";
    }

    static final class Group {
        String groupId, groupAppName, groupLogo = "", bannerImg = "", groupNotice = "", groupType = "2";
        int userAddType;
        int authenticationFunction, carTrackFunction, carViolationFunction, reservationFunction;
    }

    static final class Member {
        int gsId;
        String groupId, subId, createTime = "";
        boolean isApprover, isSuperGroup;
        int onlineState;
    }

    static final class Bluetooth {
        String blueName = "", blueType = "", deviceType = "", blueOpen = "", blueClose = "",
                blueKey = "", blueFind = "", blueSuppt = "";
    }

    static final class Car {
        String carId, carNo, vin, carType, groupId, modelId = "", modelName = "", brandName = "",
                orderNo = "", createTime = "", linkTime = "";
        int usableKm, online, carState;
        double soc, mileage, lat, lng;
        boolean isTboxCache, opsWorkOrder, locked;
        Bluetooth bluetooth;
    }

    static final class Apply {
        String id, groupId, carUserId, carId, carNo, carType, carModelName, applyReason = "",
                purpose = "", destination = "", location = "", carApproverId = "", remark = "";
        long applyTime, applyUseStartTime, applyUseEndTime, approveTime, startTime;
        int state, version;
        boolean started, returned;
    }

    static final class Record {
        String id, groupId, applyId, carId, carNo, vin, subId;
        long startTimeLong, entTimeLong;
    }

    static final class Violation {
        String violationInfoId, groupId, groupSubId = "", violationCarLic, platformDealTypeDesc = "",
                violationResult = "", violationLocation = "", violationTime = "";
        int platformDeal;
        double violationDeducteScore, violationDeducteMoney;
        boolean deal;
    }

    static final class Version {
        String latestVersion, remark = "", fileName = "";
        int updateMode;
    }

    static final class Code {
        final String code;
        final long expiresAt;

        Code(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    // seed.json
    List<User> users = new ArrayList<>();
    List<Group> groups = new ArrayList<>();
    List<Member> members = new ArrayList<>();
    List<Car> cars = new ArrayList<>();
    List<Apply> applies = new ArrayList<>();
    List<Record> records = new ArrayList<>();
    List<Violation> violations = new ArrayList<>();
    List<String> purposes = new ArrayList<>();
    String customerPhone = "", serviceTime = "";
    Version version = new Version();
    /** Version stored for applications the app inserts; 0 keeps the version the app sent. */
    int insertedApplyVersion;

    // runtime state
    transient Map<String, Code> codes = new HashMap<>();
    transient Map<String, String> sessions = new HashMap<>();
    transient List<Map<String, String>> btRecords = new ArrayList<>();
    transient int nextId = 5000;

    static Tables load() throws IOException {
        try (InputStream in = FleetServer.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("seed.json not found beside server.FleetServer");
            }
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Tables.class);
        }
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    User user(String subId) {
        for (User u : users) {
            if (u.subId.equals(subId)) return u;
        }
        return null;
    }

    User userByPhone(String phone) {
        for (User u : users) {
            if (u.phoneNo.equals(phone)) return u;
        }
        return null;
    }

    Group group(String groupId) {
        for (Group g : groups) {
            if (g.groupId.equals(groupId)) return g;
        }
        return null;
    }

    Member member(String groupId, String subId) {
        for (Member m : members) {
            if (m.groupId.equals(groupId) && m.subId.equals(subId)) return m;
        }
        return null;
    }

    List<Member> membersOf(String subId) {
        List<Member> list = new ArrayList<>();
        for (Member m : members) {
            if (m.subId.equals(subId)) list.add(m);
        }
        return list;
    }

    /** The chooseGroupId membership when the user has it, else the user's first; null if none. */
    Member currentMember(String subId, String chooseGroupId) {
        List<Member> mine = membersOf(subId);
        for (Member m : mine) {
            if (m.groupId.equals(chooseGroupId)) return m;
        }
        return mine.isEmpty() ? null : mine.get(0);
    }

    Car carByNo(String carNo) {
        for (Car c : cars) {
            if (c.carNo.equals(carNo)) return c;
        }
        return null;
    }

    Apply apply(String id) {
        for (Apply a : applies) {
            if (a.id.equals(id)) return a;
        }
        return null;
    }

    /** The user's newest application that is pending, or approved and not returned. */
    Apply liveApply(String subId) {
        Apply live = null;
        for (Apply a : applies) {
            if (a.carUserId.equals(subId) && (a.state == 1 || a.state == 3 && !a.returned)
                    && (live == null || a.applyTime > live.applyTime)) {
                live = a;
            }
        }
        return live;
    }

    /** The approved, not yet returned application on that car, or null. */
    Apply carOrder(String carNo) {
        for (Apply a : applies) {
            if (a.carNo.equals(carNo) && a.state == 3 && !a.returned) return a;
        }
        return null;
    }

    Record openRecord(String applyId) {
        for (Record r : records) {
            if (applyId.equals(r.applyId) && r.entTimeLong == 0) return r;
        }
        return null;
    }

    static String name(User u) {
        return u == null ? "" : u.name;
    }

    static String phone(User u) {
        return u == null ? "" : u.phoneNo;
    }

    static String format(long ms) {
        return ms == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    /** "yyyy-MM-dd HH:mm:ss" in this JVM's time zone; -1 when it does not parse. */
    static long parse(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }
}
