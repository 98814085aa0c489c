// Stand-in for the fleet backend, which can't be had: one handler per path the app calls, answers computed from the tables.
package server;

import server.Tables.Apply;
import server.Tables.Car;
import server.Tables.Code;
import server.Tables.Group;
import server.Tables.Member;
import server.Tables.Record;
import server.Tables.User;
import server.Tables.Violation;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * One handler per path the app calls (paths relative to the API base). Every answer is computed
 * from the tables and the request; the caller wraps it in the {code,status,msg,data} envelope.
 */
final class Api {

    static final class Reply {
        final int code, status;
        final String msg;
        final Object data;

        Reply(int code, int status, String msg, Object data) {
            this.code = code;
            this.status = status;
            this.msg = msg;
            this.data = data;
        }
    }

    static final class Req {
        final String path, token, chooseGroupId;
        final Map<String, String> params;

        Req(String path, String token, String chooseGroupId, Map<String, String> params) {
            this.path = path;
            this.token = token == null ? "" : token;
            this.chooseGroupId = chooseGroupId == null ? "" : chooseGroupId;
            this.params = params;
        }

        String str(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        int num(String key, int def) {
            try {
                return (int) Double.parseDouble(str(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private static final long CODE_TTL = 5 * 60 * 1000L;
    private static final Set<String> COMMON =
            new HashSet<>(Arrays.asList("apiVersion", "timestamp", "appVersion", "appType"));
    /** Paths that still answer for a user who belongs to no group any more. */
    private static final Set<String> NO_GROUP = new HashSet<>(Arrays.asList(
            "groupCarApi/apply/getOrderStatus", "groupCarApi/group/listCarUse", "groupCarApi/group/checkUpdate",
            "groupCarApi/groupsubscriber/getSubForPhoneNo", "groupCarApi/groupsubscriber/updateOnline",
            "groupCarApi/group/listGroupByType", "groupCarApi/apply/getApplyInfoById",
            "groupCarApi/apply/updateStateApply", "groupCarApi/apply/insertApply", "groupCarApi/car/getCarInfo",
            "groupCarApi/car/updateStartCar", "groupCarApi/car/getBlueInfo", "groupCarApi/car/updateCarLockState",
            "groupCarApi/car/addBluetoothSendRecord", "groupCarApi/car/returnCar"));

    private final Tables t;
    private final SecureRandom random = new SecureRandom();

    Api(Tables t) {
        this.t = t;
    }

    static Reply ok(Object data) {
        return new Reply(0, 200, "success", data);
    }

    static Reply ok(Object data, String msg) {
        return new Reply(0, 200, msg, data);
    }

    static Reply fail(String msg) {
        return new Reply(1, 200, msg, null);
    }

    static Reply noAuth() {
        return new Reply(-1, 555, "登录已失效，请重新登录", null);
    }

    Reply handle(Req r) {
        synchronized (t) {
            long now = System.currentTimeMillis();
            switch (r.path) {
                case "groupCarApi/group/getSysConfig": {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("customerPhone", t.customerPhone);
                    m.put("serviceTime", t.serviceTime);
                    return ok(m);
                }
                case "groupCarApi/group/getGroupAppCode": {
                    String phone = r.str("phone_no");
                    User u = t.userByPhone(phone);
                    if (u == null) return fail("该手机号未注册");
                    if (t.membersOf(u.subId).isEmpty()) return fail("该手机号未加入企业");
                    String code = String.format("%06d", random.nextInt(1000000));
                    t.codes.put(phone, new Code(code, now + CODE_TTL));
                    // The code is only printed to standard error in this stub; nothing sends it by
                    // SMS to the phone, as a real login service would.
                    System.err.println("fleet stand-in: SMS code " + code + " for " + phone);
                    return ok("");
                }
                case "groupCarApi/group/loginApp": {
                    String phone = r.str("phoneNo");
                    Code c = t.codes.get(phone);
                    User u = t.userByPhone(phone);
                    if (c == null || u == null || c.expiresAt < now || !c.code.equals(r.str("code"))) {
                        return fail("验证码错误");
                    }
                    t.codes.remove(phone);
                    String token = UUID.randomUUID().toString().replace("-", "");
                    t.sessions.put(token, u.subId);
                    return ok(token);
                }
                case "groupCarApi/group/getGroupInfoByPhone": {
                    User u = t.userByPhone(r.str("phoneNo"));
                    if (u == null) return fail("该手机号未注册");
                    Member m = t.currentMember(u.subId, r.chooseGroupId);
                    if (m == null) return fail("该手机号未加入企业");
                    return ok(enterprise(u, m));
                }
                case "app/version/check": {
                    String current = r.str("version");
                    boolean newer = compareVersions(t.version.latestVersion, current) > 0;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("currentVersion", current);
                    m.put("lastVersion", t.version.latestVersion);
                    m.put("remark", newer ? t.version.remark : "");
                    m.put("updateMode", t.version.updateMode);
                    m.put("downLoadUrl", newer ? t.version.fileName : "");
                    return ok(m);
                }
                default:
                    break;
            }

            String subId = t.sessions.get(r.token);
            User me = subId == null ? null : t.user(subId);
            if (me == null) return noAuth();
            Member mine = t.currentMember(me.subId, r.chooseGroupId);
            Group g = mine == null ? null : t.group(mine.groupId);
            if (g == null && !NO_GROUP.contains(r.path)) {
                // the vehicle-record screen reads data without checking success
                Object empty = r.path.endsWith("getGroupSubLogListPage") ? page(new ArrayList<>(), 1, 10) : null;
                return new Reply(1, 200, "您已不是该企业成员", empty);
            }
            boolean manager = mine != null && (mine.isApprover || mine.isSuperGroup);

            switch (r.path) {
                case "groupCarApi/group/getUserInfo":
                    return ok(enterprise(me, mine));
                case "groupCarApi/group/getGroupInfo": {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("authenticationFunction", g.authenticationFunction);
                    m.put("carTrackFunction", g.carTrackFunction);
                    m.put("carViolationFunction", g.carViolationFunction);
                    m.put("reservationFunction", g.reservationFunction);
                    return ok(m);
                }
                case "groupCarApi/groupsubscriber/updateOnline": {
                    int gsId = r.num("gsId", -1);
                    for (Member m : t.membersOf(me.subId)) {
                        if (m.gsId == gsId) {
                            m.onlineState = r.num("onlineState", m.onlineState);
                            return ok("");
                        }
                    }
                    return fail("无权修改该成员状态");
                }
                case "groupCarApi/groupsubscriber/querySubByNameAndPhone": {
                    String word = r.str("queryWord");
                    List<Object> list = new ArrayList<>();
                    for (Member m : t.members) {
                        User u = t.user(m.subId);
                        if (m.groupId.equals(g.groupId) && u != null
                                && (u.name.contains(word) || u.phoneNo.contains(word))) {
                            list.add(person(m, u));
                        }
                    }
                    return ok(list);
                }
                case "groupCarApi/groupsubscriber/getSubForPhoneNo": {
                    User u = t.userByPhone(r.str("phoneNo"));
                    if (u == null) return fail("该手机号未注册");
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("subId", u.subId);
                    m.put("subName", u.name);
                    m.put("phoneNo", u.phoneNo);
                    m.put("idCard", u.idCard);
                    return ok(m);
                }
                case "groupCarApi/groupsubscriber/bindGroupSub": {
                    if (!manager) return fail("无权操作企业成员");
                    if (r.num("state", -1) != 0) return fail("不支持的操作");
                    for (Member m : t.members) {
                        if (m.gsId == r.num("gsId", -1) && m.groupId.equals(g.groupId)
                                && m.subId.equals(r.str("subId"))) {
                            t.members.remove(m);
                            return ok("");
                        }
                    }
                    return fail("该成员不存在");
                }
                case "groupCarApi/groupsubscriber/addGroupSubForNoCheck": {
                    if (!manager) return fail("无权操作企业成员");
                    String phone = r.str("phoneNo");
                    if (phone.isEmpty() || r.str("name").isEmpty()) return fail("请输入姓名和手机号");
                    User u = t.userByPhone(phone);
                    if (u == null) {
                        u = new User();
                        u.subId = t.newId();
                        u.name = r.str("name");
                        u.phoneNo = phone;
                        t.users.add(u);
                    }
                    return addMember(g, u, now);
                }
                case "groupCarApi/groupsubscriber/addGroupSub": {
                    if (!manager) return fail("无权操作企业成员");
                    User u = t.user(r.str("subId"));
                    if (u == null) return fail("用户不存在");
                    return addMember(g, u, now);
                }
                case "groupCarApi/car/listGroupCar":
                case "groupCarApi/car/listGroupOwnCar": {
                    String type = r.path.endsWith("listGroupCar") ? "1" : "2";
                    List<Object> list = new ArrayList<>();
                    for (Car c : t.cars) {
                        if (c.groupId.equals(g.groupId) && c.carType.equals(type)) list.add(groupCar(c));
                    }
                    return ok(list);
                }
                case "groupCarApi/car/getCarCount": {
                    int rent = 0, own = 0;
                    for (Car c : t.cars) {
                        if (c.groupId.equals(g.groupId)) {
                            if (c.carType.equals("1")) rent++;
                            else own++;
                        }
                    }
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("rentCarCount", rent);
                    m.put("ownCarCount", own);
                    return ok(m);
                }
                case "groupCarApi/car/queryOpeWorkOrder": {
                    for (Car c : t.cars) {
                        if (!c.orderNo.isEmpty() && c.orderNo.equals(r.str("orderNo"))) return ok(c.opsWorkOrder);
                    }
                    return ok(false);
                }
                case "groupCarApi/apply/getOrderStatus": {
                    Apply a = t.liveApply(me.subId);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("orderStatus", a == null ? 0 : a.state == 1 ? 1 : 2);
                    m.put("carNo", a == null ? "" : a.carNo);
                    m.put("applyId", a == null ? "" : a.id);
                    m.put("carType", a == null ? "" : a.carType);
                    return ok(m);
                }
                case "groupCarApi/group/listCarUse":
                    return ok(t.purposes);
                case "groupCarApi/car/getCarInfo": {
                    Car c = t.carByNo(r.str("carNo"));
                    if (c == null) return fail("车辆不存在");
                    return ok(carDetail(c, me));
                }
                case "groupCarApi/car/updateStartCar": {
                    Apply a = t.apply(r.str("carNo"));
                    if (a == null || !a.carUserId.equals(me.subId) || a.state != 3 || a.returned) {
                        return fail("没有可开始的用车订单");
                    }
                    if (!a.started) start(a, now);
                    return ok("");
                }
                case "groupCarApi/car/listCar": {
                    String plate = r.str("carNo");
                    List<Object> list = new ArrayList<>();
                    for (Car c : t.cars) {
                        if (c.groupId.equals(g.groupId) && c.carType.equals("1") && c.carNo.contains(plate)) {
                            list.add(rentCar(c));
                        }
                    }
                    return ok(list);
                }
                case "groupCarApi/car/listOwnCar": {
                    List<Object> list = new ArrayList<>();
                    for (Car c : t.cars) {
                        if (c.groupId.equals(g.groupId) && c.carType.equals("2")) list.add(ownCar(c, now));
                    }
                    return ok(list);
                }
                case "groupCarApi/appcarhistory/getCarLocation": {
                    for (Car c : t.cars) {
                        if (c.groupId.equals(g.groupId) && c.vin.equals(r.str("vin"))) return ok(location(c));
                    }
                    return fail("未找到该车辆");
                }
                case "groupCarApi/apply/insertApply": {
                    if (g == null) return ok("2", "您已不是该企业成员，请重新登录");
                    if (t.liveApply(me.subId) != null) return ok("3", "您已有进行中的用车申请");
                    Car c = t.carByNo(r.str("carNo"));
                    if (c == null || !c.groupId.equals(g.groupId) || c.carState != 0 || c.opsWorkOrder) {
                        return ok("1", "车辆不可用");
                    }
                    long from = Tables.parse(r.str("applyUseStartTime"));
                    long to = Tables.parse(r.str("applyUseEndTime"));
                    if (from < 0 || to < 0) return ok("4", "用车时间格式错误");
                    Apply a = new Apply();
                    a.id = t.newId();
                    a.groupId = g.groupId;
                    a.carUserId = me.subId;
                    a.carId = c.carId;
                    a.carNo = c.carNo;
                    a.carType = c.carType;
                    a.carModelName = c.modelName;
                    a.applyReason = r.str("applyReason");
                    a.purpose = r.str("purpose");
                    a.destination = r.str("destination");
                    a.location = r.str("location");
                    a.applyTime = now;
                    a.applyUseStartTime = from;
                    a.applyUseEndTime = to;
                    a.state = 1;
                    a.version = t.insertedApplyVersion > 0 ? t.insertedApplyVersion : r.num("version", 2);
                    t.applies.add(a);
                    c.carState = 1;
                    return ok("0");
                }
                case "groupCarApi/apply/listMyApplyRecords": {
                    List<Apply> list = new ArrayList<>();
                    for (Apply a : t.applies) {
                        if (a.carUserId.equals(me.subId) && a.groupId.equals(g.groupId)) list.add(a);
                    }
                    return ok(applyPage(list, r.num("pageNum", 1), r.num("pageSize", 10)));
                }
                case "groupCarApi/apply/listApproveRecordsByPage": {
                    boolean pending = r.num("type", 1) == 1;
                    List<Apply> list = new ArrayList<>();
                    for (Apply a : t.applies) {
                        if (mine.isApprover && a.groupId.equals(g.groupId)
                                && (pending ? a.state == 1 : a.state == 2 || a.state == 3)) {
                            list.add(a);
                        }
                    }
                    return ok(applyPage(list, r.num("pageNum", 1), r.num("pageSize", 10)));
                }
                case "groupCarApi/apply/getApplyInfoById": {
                    Apply a = t.apply(r.str("id"));
                    if (a == null || !a.carUserId.equals(me.subId) && t.member(a.groupId, me.subId) == null) {
                        return fail("申请不存在");
                    }
                    return ok(applyInfo(a));
                }
                case "groupCarApi/apply/updateStateApply": {
                    Apply a = t.apply(r.str("id"));
                    int state = r.num("state", -1);
                    if (a == null) return fail("申请不存在");
                    if (state == 4) {
                        if (!a.carUserId.equals(me.subId)) return fail("无权操作该申请");
                        boolean open = a.state == 1 || a.state == 3 && !a.started && !a.returned;
                        if (!open) return fail("该申请已处理");
                    } else if (state == 2 || state == 3) {
                        Member approver = t.member(a.groupId, me.subId);
                        if (approver == null || !approver.isApprover) return fail("无权审批该申请");
                        if (a.state != 1) return fail("该申请已处理");
                        a.carApproverId = me.subId;
                        a.approveTime = now;
                    } else {
                        return fail("不支持的操作");
                    }
                    a.state = state;
                    if (!r.str("remark").isEmpty()) a.remark = r.str("remark");
                    Car c = t.carByNo(a.carNo);
                    if (state != 3 && c != null && c.carState == 1) c.carState = 0;
                    return ok("");
                }
                case "groupCarApi/car/getBlueInfo": {
                    Car c = t.carByNo(r.str("carNo"));
                    if (c == null || c.bluetooth == null) return fail("该车辆无蓝牙信息");
                    return ok(c.bluetooth);
                }
                case "groupCarApi/car/updateCarLockState": {
                    Car c = t.carByNo(r.str("carNo"));
                    Apply a = t.carOrder(r.str("carNo"));
                    if (c == null || a == null || !a.carUserId.equals(me.subId)) return fail("无权操作该车辆");
                    int type = r.num("type", 0);
                    if (type == 1 && !a.started) start(a, now);
                    c.locked = type == 0;
                    c.linkTime = Tables.format(now);
                    return ok("");
                }
                case "groupCarApi/car/addBluetoothSendRecord": {
                    Map<String, String> rec = new LinkedHashMap<>();
                    for (Map.Entry<String, String> e : r.params.entrySet()) {
                        if (!COMMON.contains(e.getKey())) rec.put(e.getKey(), e.getValue());
                    }
                    rec.put("subId", me.subId);
                    t.btRecords.add(rec);
                    return ok("");
                }
                case "groupCarApi/car/returnCar": {
                    Car c = t.carByNo(r.str("carNo"));
                    Apply a = t.carOrder(r.str("carNo"));
                    if (c == null || a == null || !a.carUserId.equals(me.subId)) {
                        return fail("您没有该车辆的用车订单");
                    }
                    a.returned = true;
                    c.carState = 0;
                    c.locked = true;
                    c.linkTime = Tables.format(now);
                    Record rec = t.openRecord(a.id);
                    if (rec != null) rec.entTimeLong = now;
                    return ok("");
                }
                case "groupCarApi/groupViolation/queryGroupViolation":
                case "groupCarApi/groupViolation/queryMyGroupViolation": {
                    boolean onlyMine = r.path.endsWith("queryMyGroupViolation");
                    boolean deal = Boolean.parseBoolean(r.str("isDeal"));
                    List<Object> list = new ArrayList<>();
                    for (Violation v : t.violations) {
                        if (v.groupId.equals(g.groupId) && v.deal == deal
                                && (!onlyMine || v.groupSubId.equals(me.subId))) {
                            list.add(violation(v));
                        }
                    }
                    return ok(page(list, r.num("current", 1), r.num("size", 10)));
                }
                case "groupCarApi/groupViolation/notice": {
                    int n = undealt(g, me.subId);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("context", n > 0 ? "您有<font color='red'>" + n + "</font>条违章未处理" : "");
                    m.put("count", n);
                    return ok(m);
                }
                case "groupCarApi/groupViolation/changeOwner": {
                    if (!manager) return fail("无权修改责任人");
                    Member owner = t.member(g.groupId, r.str("subId"));
                    if (owner == null) return fail("该用户不是企业成员");
                    for (Violation v : t.violations) {
                        if (v.groupId.equals(g.groupId) && v.violationInfoId.equals(r.str("violationId"))) {
                            v.groupSubId = owner.subId;
                            return ok("", "修改成功");
                        }
                    }
                    return fail("违章记录不存在");
                }
                case "groupCarApi/group/getNotify": {
                    int applying = 0;
                    for (Apply a : t.applies) {
                        if (a.groupId.equals(g.groupId) && a.state == 1
                                && (mine.isApprover || a.carUserId.equals(me.subId))) {
                            applying++;
                        }
                    }
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("companyCarApplying", applying);
                    m.put("myCurrentViolation", undealt(g, me.subId));
                    m.put("groupCurrentViolation", undealt(g, null));
                    return ok(m);
                }
                case "groupCarApi/group/listGroupByType": {
                    String type = r.str("groupType");
                    List<Object> list = new ArrayList<>();
                    for (Member m : t.membersOf(me.subId)) {
                        Group gr = t.group(m.groupId);
                        if (gr != null && (type.isEmpty() || gr.groupType.equals(type))) {
                            Map<String, Object> e = new LinkedHashMap<>();
                            e.put("chooseGroupId", gr.groupId);
                            e.put("chooseGroupName", gr.groupAppName);
                            e.put("bannerImg", gr.bannerImg);
                            e.put("groupNotice", gr.groupNotice);
                            e.put("groupLogo", gr.groupLogo);
                            list.add(e);
                        }
                    }
                    return ok(list);
                }
                case "groupCarApi/groupsubscriberlog/getGroupSubLogListPage": {
                    String word = r.str("keyword");
                    List<Record> found = new ArrayList<>();
                    for (Record rec : t.records) {
                        if (rec.groupId.equals(g.groupId)
                                && (rec.carNo.contains(word) || Tables.name(t.user(rec.subId)).contains(word))) {
                            found.add(rec);
                        }
                    }
                    found.sort(Comparator.comparingLong((Record x) -> x.startTimeLong).reversed());
                    List<Object> list = new ArrayList<>();
                    for (Record rec : found) list.add(record(rec, now));
                    return ok(page(list, r.num("current", 1), r.num("size", 10)));
                }
                case "groupCarApi/group/checkUpdate":
                    return ok("");
                default:
                    return fail("接口不存在: " + r.path);
            }
        }
    }

    private Reply addMember(Group g, User u, long now) {
        if (t.member(g.groupId, u.subId) != null) return fail("该用户已是企业成员");
        Member m = new Member();
        for (Member x : t.members) m.gsId = Math.max(m.gsId, x.gsId);
        m.gsId++;
        m.groupId = g.groupId;
        m.subId = u.subId;
        m.createTime = Tables.format(now);
        t.members.add(m);
        return ok("");
    }

    /** Marks the order started: the car is in use and a vehicle record opens. */
    private void start(Apply a, long now) {
        a.started = true;
        a.startTime = now;
        Car c = t.carByNo(a.carNo);
        Record rec = new Record();
        rec.id = t.newId();
        rec.groupId = a.groupId;
        rec.applyId = a.id;
        rec.carId = a.carId;
        rec.carNo = a.carNo;
        rec.vin = c == null ? "" : c.vin;
        rec.subId = a.carUserId;
        rec.startTimeLong = now;
        t.records.add(rec);
        if (c != null) {
            c.carState = 2;
            c.locked = false;
        }
    }

    private int undealt(Group g, String subId) {
        int n = 0;
        for (Violation v : t.violations) {
            if (v.groupId.equals(g.groupId) && !v.deal && (subId == null || v.groupSubId.equals(subId))) n++;
        }
        return n;
    }

    private Map<String, Object> enterprise(User u, Member m) {
        Group g = m == null ? null : t.group(m.groupId);
        Apply live = t.liveApply(u.subId);
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("phoneNo", u.phoneNo);
        e.put("orderId", live == null ? "" : live.id);
        e.put("groupId", g == null ? "" : g.groupId);
        e.put("groupNotice", g == null ? "" : g.groupNotice);
        e.put("groupAppName", g == null ? "" : g.groupAppName);
        e.put("name", u.name);
        e.put("carNo", live == null ? "" : live.carNo);
        e.put("groupLogo", g == null ? "" : g.groupLogo);
        e.put("groupType", g == null ? "" : g.groupType);
        e.put("bannerImg", g == null ? "" : g.bannerImg);
        e.put("subid", u.subId);
        e.put("isApprover", m != null && m.isApprover);
        e.put("isSuperGroup", m != null && m.isSuperGroup);
        e.put("onlineState", m == null ? 0 : m.onlineState);
        e.put("userAddType", g == null ? 0 : g.userAddType);
        e.put("gsId", m == null ? 0 : m.gsId);
        return e;
    }

    private Map<String, Object> person(Member m, User u) {
        Apply live = t.liveApply(u.subId);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", String.valueOf(m.gsId));
        p.put("groupId", m.groupId);
        p.put("subId", u.subId);
        p.put("createTime", m.createTime);
        p.put("bindState", 7);
        p.put("orderId", live == null ? "" : live.id);
        p.put("carNo", live == null ? "" : live.carNo);
        p.put("subName", u.name);
        p.put("subPhone", u.phoneNo);
        p.put("subDriving", "");
        p.put("isApprover", m.isApprover ? 1 : 0);
        return p;
    }

    /** GroupCarBean keys; CarInfo's keys are a subset of them. */
    private static Map<String, Object> groupCar(Car c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("carType", c.carType);
        m.put("isTboxCache", c.isTboxCache);
        m.put("carNo", c.carNo);
        m.put("longitude", c.lng);
        m.put("modelName", c.modelName);
        m.put("carState", c.carState);
        m.put("dbc_SOC", c.soc);
        m.put("latitude", c.lat);
        m.put("carId", c.carId);
        m.put("orderNo", c.orderNo);
        m.put("modelId", c.modelId);
        // The side and main images are always empty strings in this stub, so no car picture
        // address reaches the app from here.
        m.put("carSideImg", "");
        m.put("carMainImg", "");
        m.put("carVin", c.vin);
        m.put("dbc_CURRENTMILEAGE", c.mileage);
        m.put("usableKmBySOC", c.usableKm);
        m.put("carBizState", String.valueOf(c.carState));
        return m;
    }

    /** Union of CarInfo and OrderDetail: getCarInfo answers both with one object. */
    private Map<String, Object> carDetail(Car c, User me) {
        Apply a = t.carOrder(c.carNo);
        boolean mine = a != null && a.carUserId.equals(me.subId);
        Map<String, Object> m = groupCar(c);
        m.put("carno", c.carNo);
        m.put("carModelName", c.modelName);
        m.put("msgState", mine ? 0 : 6);
        m.put("useTime", !mine ? 0L : a.started ? a.startTime : a.approveTime);
        m.put("link_TIME", c.linkTime);
        m.put("offset_LAT", c.lat);
        m.put("offset_LNG", c.lng);
        // Altitude, driving flag, direction, signal strength, mileage and speed are fixed values
        // in this stub, not readings taken from the car.
        m.put("altitude", "0");
        m.put("isonline", c.online);
        m.put("isdriving", "0");
        m.put("ismainpowerexists", 1);
        m.put("batterystate", 0);
        m.put("direction", "0");
        m.put("isgpsposition", String.valueOf(c.online));
        m.put("fence_STATE", "0");
        m.put("gprssignalstrength", "0");
        m.put("sleepmode", c.online == 1 ? "0" : "1");
        m.put("traveltime", c.linkTime);
        m.put("mileage", 0);
        m.put("iscanhasdata", 0);
        m.put("rent_MODEL_STATE", "0");
        m.put("speed", 0);
        return m;
    }

    private static Map<String, Object> location(Car c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("carno", c.carNo);
        m.put("vehiclePlateId", c.carNo);
        m.put("carModelName", c.modelName);
        m.put("carSideImg", "");
        m.put("carMainImg", "");
        m.put("dbc_SOC", c.soc);
        m.put("dbc_CURRENTMILEAGE", c.mileage);
        m.put("usableKmBySOC", String.valueOf(c.usableKm));
        m.put("msgState", c.online == 1 ? "0" : "3");
        m.put("link_TIME", c.linkTime);
        m.put("traveltime", c.linkTime);
        m.put("latitude", c.lat);
        m.put("longitude", c.lng);
        m.put("isonline", c.online);
        m.put("isTboxCache", c.isTboxCache);
        // As in carDetail, the motion and power fields below are fixed values in this stub; only
        // position, charge, mileage and online state come from the car's table row.
        m.put("speed", 0);
        m.put("mileage", 0);
        m.put("direction", 0);
        m.put("fence_STATE", 0);
        m.put("isdriving", 0);
        m.put("isgpsposition", c.online);
        m.put("sleepmode", c.online == 1 ? 0 : 1);
        m.put("iscanhasdata", 0);
        m.put("ismainpowerexists", 1);
        m.put("batterystate", 0);
        m.put("altitude", 0);
        m.put("gprssignalstrength", 0);
        m.put("rent_MODEL_STATE", "0");
        return m;
    }

    /** RentCarManageBean keys (also read as CarManagerBean): the car and its current order. */
    private Map<String, Object> rentCar(Car c) {
        Apply a = t.carOrder(c.carNo);
        User u = a == null ? null : t.user(a.carUserId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.carId);
        m.put("modelId", c.modelId);
        m.put("vehicleModelOriginId", c.modelId);
        m.put("modelName", c.modelName);
        m.put("brandName", c.brandName);
        m.put("vehiclePlateId", c.carNo);
        m.put("vin", c.vin);
        m.put("carType", c.carType);
        m.put("sideFigure", "");
        m.put("mainFigure", "");
        m.put("tboxCache", c.isTboxCache);
        m.put("usableKm", c.usableKm);
        m.put("realtimeSoc", BigDecimal.valueOf(c.soc).stripTrailingZeros().toPlainString());
        m.put("realtimeCarMileage", String.valueOf(c.mileage));
        m.put("latitude", c.lat);
        m.put("longitude", c.lng);
        m.put("linkTime", c.linkTime);
        m.put("lostState", c.online == 1 ? "0" : "1");
        m.put("groupMap", "");
        m.put("allGroupState", 0);
        m.put("orderId", a == null ? "" : a.id);
        m.put("orderStartTime", a == null ? "" : Tables.format(a.started ? a.startTime : a.applyUseStartTime));
        m.put("orderEndTime", a == null ? "" : Tables.format(a.applyUseEndTime));
        m.put("subId", a == null ? "" : a.carUserId);
        m.put("subName", Tables.name(u));
        m.put("phoneNo", Tables.phone(u));
        return m;
    }

    private static Map<String, Object> ownCar(Car c, long now) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("carNo", c.carNo);
        m.put("carVin", c.vin);
        m.put("carBizState", String.valueOf(c.carState));
        m.put("orderNo", c.orderNo);
        m.put("carId", c.carId);
        m.put("modelId", c.modelId);
        m.put("carType", c.carType);
        m.put("modelName", c.modelName);
        m.put("carSideImg", "");
        m.put("carMainImg", "");
        m.put("carState", c.carState);
        m.put("isTboxCache", c.isTboxCache);
        m.put("createTime", c.createTime);
        m.put("currentTime", Tables.format(now));
        m.put("latitude", c.lat);
        m.put("longitude", c.lng);
        m.put("dbc_SOC", c.soc);
        m.put("usableKmBySOC", c.usableKm);
        m.put("dbc_CURRENTMILEAGE", c.mileage);
        return m;
    }

    private Map<String, Object> applyInfo(Apply a) {
        User u = t.user(a.carUserId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("carModelName", a.carModelName);
        m.put("groupId", a.groupId);
        m.put("carUserId", a.carUserId);
        m.put("carUserName", Tables.name(u));
        m.put("carUserPhone", Tables.phone(u));
        m.put("carId", a.carId);
        m.put("carNo", a.carNo);
        m.put("applyTime", a.applyTime);
        m.put("applyReason", a.applyReason);
        m.put("applyUseStartTime", a.applyUseStartTime);
        m.put("applyUseEndTime", a.applyUseEndTime);
        m.put("purpose", a.purpose);
        m.put("carApproverId", a.carApproverId);
        m.put("carApproverName", a.carApproverId.isEmpty() ? "" : Tables.name(t.user(a.carApproverId)));
        m.put("approveTime", a.approveTime);
        m.put("state", a.state);
        m.put("version", a.version);
        m.put("remark", a.remark);
        m.put("destination", a.destination);
        return m;
    }

    private Map<String, Object> applyPage(List<Apply> applies, int current, int size) {
        applies.sort(Comparator.comparingLong((Apply a) -> a.applyTime).reversed());
        List<Object> list = new ArrayList<>();
        for (Apply a : applies) list.add(applyInfo(a));
        return page(list, current, size);
    }

    private Map<String, Object> violation(Violation v) {
        User u = v.groupSubId.isEmpty() ? null : t.user(v.groupSubId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("groupSubId", v.groupSubId);
        m.put("groupSubName", Tables.name(u));
        m.put("groupSubPhone", Tables.phone(u));
        m.put("violationInfoId", v.violationInfoId);
        m.put("violationCarLic", v.violationCarLic);
        m.put("platformDeal", v.platformDeal);
        m.put("platformDealTypeDesc", v.platformDealTypeDesc);
        m.put("violationResult", v.violationResult);
        m.put("violationLocation", v.violationLocation);
        m.put("violationTime", v.violationTime);
        m.put("violationDeducteScore", v.violationDeducteScore);
        m.put("violationDeducteMoney", v.violationDeducteMoney);
        return m;
    }

    /** VehicleRecordBean keys; drivingTime is in milliseconds (up to now while still in use). */
    private Map<String, Object> record(Record rec, long now) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", rec.id);
        m.put("carId", rec.carId);
        m.put("carNo", rec.carNo);
        m.put("vin", rec.vin);
        m.put("subId", rec.subId);
        m.put("subName", Tables.name(t.user(rec.subId)));
        m.put("startTime", Tables.format(rec.startTimeLong));
        m.put("startTimeLong", rec.startTimeLong);
        m.put("entTime", Tables.format(rec.entTimeLong));
        m.put("entTimeLong", rec.entTimeLong);
        m.put("drivingTime", (rec.entTimeLong == 0 ? now : rec.entTimeLong) - rec.startTimeLong);
        return m;
    }

    /** {records,total,size,current,pages} for a 1-based page. */
    private static Map<String, Object> page(List<?> all, int current, int size) {
        current = Math.max(current, 1);
        size = size > 0 ? size : 10;
        int from = Math.min((current - 1) * size, all.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("records", new ArrayList<>(all.subList(from, Math.min(from + size, all.size()))));
        m.put("total", all.size());
        m.put("size", size);
        m.put("current", current);
        m.put("pages", (all.size() + size - 1) / size);
        return m;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
