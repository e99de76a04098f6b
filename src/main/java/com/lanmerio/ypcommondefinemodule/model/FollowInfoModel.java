/*
 * Holds one page of a follow list as parsed from JSON: a pager block with paging values, a pv_id
 * string and a list of ItemsBean entries, one per row. All types here are plain mutable beans with
 * getters and setters. Each nested class implements Serializable, so a whole page can go through
 * Java serialization. ItemsBean also keeps follow-related values such as mAttentionText,
 * follow_time and last_follow_status, which its setters let callers change after parsing.
 * getLast_follow_status takes a lazy snapshot of follow_status the first time it is read, so the
 * order of calls to it and to setFollow_status decides which value is kept.
 */
package com.lanmerio.ypcommondefinemodule.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FollowInfoModel implements Serializable {

    /**
     * Paging block for this page. It is null when the JSON has no pager object, so callers must
     * check it before reading has_more or total.
     */
    private PagerBean pager;
    /**
     * Identifier string returned with the page, kept exactly as received and exposed only through
     * the getter and toString.
     */
    private String pv_id;
    /**
     * Rows of the page in the order they arrive. It is null rather than empty when the key is
     * missing from the JSON.
     */
    private List<ItemsBean> items;

    public PagerBean getPager() {
        return pager;
    }

    public void setPager(PagerBean pager) {
        this.pager = pager;
    }

    public String getPv_id() {
        return pv_id;
    }

    public void setPv_id(String pv_id) {
        this.pv_id = pv_id;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this model.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show up here.
     */
    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        // Delegates to PagerBean.toString and to each ItemsBean.toString, so the output grows with
        // the item count and carries every item's fields, telephone included.
        return "FollowInfoModel{" +
                "pager=" + pager +
                ", pv_id='" + pv_id + '\'' +
                ", items=" + items +
                '}';
    }

    /**
     * Paging block of the response. current_page and page_size stay as strings while has_more and
     * total are ints, so callers must parse the first two themselves before doing arithmetic.
     */
    public static class PagerBean implements Serializable {

        /**
         * Kept as the received string. Compare it numerically only after parsing, because string
         * order differs from numeric order ("10" sorts before "9").
         */
        private String current_page;
        private String page_size;
        /**
         * Int flag rather than boolean, and 0 when the key is absent.
         */
        private int has_more;
        /**
         * Defaults to 0 when absent, which cannot be told apart from a real total of zero.
         */
        private int total;

        public String getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(String current_page) {
            this.current_page = current_page;
        }

        public String getPage_size() {
            return page_size;
        }

        public void setPage_size(String page_size) {
            this.page_size = page_size;
        }

        public int getHas_more() {
            return has_more;
        }

        public void setHas_more(int has_more) {
            this.has_more = has_more;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        @Override
        public String toString() {
            return "PagerBean{" +
                    "current_page='" + current_page + '\'' +
                    ", page_size='" + page_size + '\'' +
                    ", has_more=" + has_more +
                    ", total=" + total +
                    '}';
        }
    }

    /**
     * One entry of the list. Most scalar fields are strings even when they hold counts or times,
     * so numeric use needs explicit parsing. Nested JSON objects for city, province, job and sex
     * map into the small bean classes declared below.
     */
    public static class ItemsBean implements Serializable {

        private String id;
        private String telephone;
        private String amount;
        private int point;
        /**
         * status holds the raw value and status_desc holds a separate description string. This
         * class never derives one from the other.
         */
        private String status;
        private String is_mp;
        private String origin;
        /**
         * source and source_desc are likewise independent strings with no conversion between them.
         */
        private String source;
        /**
         * Parsed as a double, unlike amount and total_point, which stay strings. A missing key
         * leaves 0.0.
         */
        private double total_amount;
        private String total_point;
        private String is_original;
        private String create_time;
        /**
         * all_amount holds the number and all_amount_format holds a separate preformatted string
         * from the same response. This class does not keep the two in sync.
         */
        private double all_amount;
        private String all_amount_format;
        private String birth;
        /**
         * Nested JSON objects map onto the nested bean types. A null or missing value leaves the
         * reference null.
         */
        private CityBean city;
        private ProvinceBean province;
        private JobBean job;
        private String status_desc;
        private String source_desc;
        private int has_wx;
        private String nickname;
        private String wx_nickname;
        private String avatar;
        /**
         * Object with id and name strings, see SexBean.
         */
        private SexBean sex;
        private String age;
        private String job_id;
        private String city_id;
        private String teacher_id;
        private String teacher_bind_time;
        private String distinguish;
        private String level;
        private String sign_in_time;
        private String sign_in_day;
        private String freeze_time;
        private String follow_num;
        private String fan_num;
        private String pupil_num;
        private String device;
        private String last_active_time;
        private String idiograph;
        private String is_realname;
        private String experience;
        private String irregularity_video_num;
        private String irregularity_freeze_to;
        private String watch_num;
        private String comment_num;
        private String position;
        private String is_guide_watched;
        private String invite_code;
        /**
         * Int flag, while invite_code next to it is a string. Both are set independently.
         */
        private int has_input_invite_code;
        /**
         * Int value, while the related freeze_time and irregularity_freeze_to fields are strings.
         */
        private int irregularity_freeze;
        private String addressbook_name;
        private String mAttentionText;
        /**
         * Current follow state as an int. Its value also seeds last_follow_status the first time
         * getLast_follow_status runs.
         */
        private int follow_status;
        /**
         * Int flag, printed by toString next to follow_status.
         */
        private int has_read;
        /**
         * -1 is the sentinel for "no previous status recorded yet". Gson uses the implicit
         * no-argument constructor of ItemsBean, so this initializer runs and the sentinel survives
         * parsing unless the JSON carries a last_follow_status key.
         */
        private int last_follow_status = -1;
        /**
         * Defaults to 0 when not supplied and is left out of toString.
         */
        private long follow_time;
        /**
         * Maps the JSON key format_create_time onto a camel-case field. There is no setter, so
         * only deserialization or reflection fills it.
         */
        @SerializedName("format_create_time")
        private String formatCreateTime;

        public String getmAttentionText() {
            return mAttentionText;
        }

        public void setmAttentionText(String mAttentionText) {
            this.mAttentionText = mAttentionText;
        }

        /**
         * Returns null if the response had no format_create_time key.
         */
        public String getFormatCreateTime() {
            return formatCreateTime;
        }

        public long getFollow_time() {
            return follow_time;
        }

        public void setFollow_time(long follow_time) {
            this.follow_time = follow_time;
        }

        // Falls back to the current follow status until a previous one has been recorded
        public int getLast_follow_status() {
            // Worked example: with follow_status 1 and nothing set yet, the first call stores and
            // returns 1. A later setFollow_status(0) does not change that, so the next call still
            // returns 1 until setLast_follow_status is called. If follow_status is itself -1, the
            // copy keeps the sentinel and the check repeats on every call.
            if (last_follow_status == -1) {
                last_follow_status = follow_status;
            }
            return last_follow_status;
        }

        /**
         * Passing -1 restores the lazy behaviour, so the next getLast_follow_status copies
         * follow_status again.
         */
        public void setLast_follow_status(int last_follow_status) {
            this.last_follow_status = last_follow_status;
        }


        public int getFollow_status() {
            return follow_status;
        }

        /**
         * Does not touch last_follow_status, so once a snapshot has been taken the two values can
         * differ.
         */
        public void setFollow_status(int follow_status) {
            this.follow_status = follow_status;
        }

        public int getHas_read() {
            return has_read;
        }

        public void setHas_read(int has_read) {
            this.has_read = has_read;
        }

        /**
         * The id is a string, so comparisons between items must use equals rather than ==.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        /**
         * point is an int while total_point is a string. They are independent fields.
         */
        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIs_mp() {
            return is_mp;
        }

        public void setIs_mp(String is_mp) {
            this.is_mp = is_mp;
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public double getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(double total_amount) {
            this.total_amount = total_amount;
        }

        public String getTotal_point() {
            return total_point;
        }

        public void setTotal_point(String total_point) {
            this.total_point = total_point;
        }

        public String getIs_original() {
            return is_original;
        }

        public void setIs_original(String is_original) {
            this.is_original = is_original;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public double getAll_amount() {
            return all_amount;
        }

        public void setAll_amount(double all_amount) {
            this.all_amount = all_amount;
        }

        public String getAll_amount_format() {
            return all_amount_format;
        }

        public void setAll_amount_format(String all_amount_format) {
            this.all_amount_format = all_amount_format;
        }

        public String getBirth() {
            return birth;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public CityBean getCity() {
            return city;
        }

        public void setCity(CityBean city) {
            this.city = city;
        }

        public ProvinceBean getProvince() {
            return province;
        }

        public void setProvince(ProvinceBean province) {
            this.province = province;
        }

        public JobBean getJob() {
            return job;
        }

        public void setJob(JobBean job) {
            this.job = job;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }

        public String getSource_desc() {
            return source_desc;
        }

        public void setSource_desc(String source_desc) {
            this.source_desc = source_desc;
        }

        public int getHas_wx() {
            return has_wx;
        }

        public void setHas_wx(int has_wx) {
            this.has_wx = has_wx;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getWx_nickname() {
            return wx_nickname;
        }

        public void setWx_nickname(String wx_nickname) {
            this.wx_nickname = wx_nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * Returns the nested object, which is null when the JSON has no sex value.
         */
        public SexBean getSex() {
            return sex;
        }

        public void setSex(SexBean sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getJob_id() {
            return job_id;
        }

        public void setJob_id(String job_id) {
            this.job_id = job_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getTeacher_id() {
            return teacher_id;
        }

        public void setTeacher_id(String teacher_id) {
            this.teacher_id = teacher_id;
        }

        public String getTeacher_bind_time() {
            return teacher_bind_time;
        }

        public void setTeacher_bind_time(String teacher_bind_time) {
            this.teacher_bind_time = teacher_bind_time;
        }

        public String getDistinguish() {
            return distinguish;
        }

        public void setDistinguish(String distinguish) {
            this.distinguish = distinguish;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getSign_in_time() {
            return sign_in_time;
        }

        public void setSign_in_time(String sign_in_time) {
            this.sign_in_time = sign_in_time;
        }

        public String getSign_in_day() {
            return sign_in_day;
        }

        public void setSign_in_day(String sign_in_day) {
            this.sign_in_day = sign_in_day;
        }

        public String getFreeze_time() {
            return freeze_time;
        }

        public void setFreeze_time(String freeze_time) {
            this.freeze_time = freeze_time;
        }

        public String getFollow_num() {
            return follow_num;
        }

        public void setFollow_num(String follow_num) {
            this.follow_num = follow_num;
        }

        public String getFan_num() {
            return fan_num;
        }

        public void setFan_num(String fan_num) {
            this.fan_num = fan_num;
        }

        public String getPupil_num() {
            return pupil_num;
        }

        public void setPupil_num(String pupil_num) {
            this.pupil_num = pupil_num;
        }

        public String getDevice() {
            return device;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public String getLast_active_time() {
            return last_active_time;
        }

        public void setLast_active_time(String last_active_time) {
            this.last_active_time = last_active_time;
        }

        public String getIdiograph() {
            return idiograph;
        }

        public void setIdiograph(String idiograph) {
            this.idiograph = idiograph;
        }

        public String getIs_realname() {
            return is_realname;
        }

        public void setIs_realname(String is_realname) {
            this.is_realname = is_realname;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public String getIrregularity_video_num() {
            return irregularity_video_num;
        }

        public void setIrregularity_video_num(String irregularity_video_num) {
            this.irregularity_video_num = irregularity_video_num;
        }

        public String getIrregularity_freeze_to() {
            return irregularity_freeze_to;
        }

        public void setIrregularity_freeze_to(String irregularity_freeze_to) {
            this.irregularity_freeze_to = irregularity_freeze_to;
        }

        public String getWatch_num() {
            return watch_num;
        }

        public void setWatch_num(String watch_num) {
            this.watch_num = watch_num;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getIs_guide_watched() {
            return is_guide_watched;
        }

        public void setIs_guide_watched(String is_guide_watched) {
            this.is_guide_watched = is_guide_watched;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public void setInvite_code(String invite_code) {
            this.invite_code = invite_code;
        }

        public int getHas_input_invite_code() {
            return has_input_invite_code;
        }

        public void setHas_input_invite_code(int has_input_invite_code) {
            this.has_input_invite_code = has_input_invite_code;
        }

        public int getIrregularity_freeze() {
            return irregularity_freeze;
        }

        public void setIrregularity_freeze(int irregularity_freeze) {
            this.irregularity_freeze = irregularity_freeze;
        }

        public String getAddressbook_name() {
            return addressbook_name;
        }

        public void setAddressbook_name(String addressbook_name) {
            this.addressbook_name = addressbook_name;
        }

        public static class CityBean implements Serializable {
        }

        public static class ProvinceBean implements Serializable {
        }

        public static class JobBean implements Serializable {
        }

        /**
         * Pairs an id string with a name string. Either may be null when absent from the JSON.
         */
        public static class SexBean implements Serializable {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Used by ItemsBean.toString when printing the sex field.
             */
            @Override
            public String toString() {
                return "SexBean{" +
                        "id='" + id + '\'' +
                        ", name='" + name + '\'' +
                        '}';
            }
        }

        /**
         * Prints the JSON-backed fields plus follow_status and has_read, but leaves out
         * mAttentionText, last_follow_status, follow_time and formatCreateTime. Nested beans print
         * through their own toString, and CityBean, ProvinceBean and JobBean declare none, so they
         * show the default class-name-and-hash form.
         */
        @Override
        public String toString() {
            return "ItemsBean{" +
                    "id='" + id + '\'' +
                    ", telephone='" + telephone + '\'' +
                    ", amount='" + amount + '\'' +
                    ", point=" + point +
                    ", status='" + status + '\'' +
                    ", is_mp='" + is_mp + '\'' +
                    ", origin='" + origin + '\'' +
                    ", source='" + source + '\'' +
                    ", total_amount=" + total_amount +
                    ", total_point='" + total_point + '\'' +
                    ", is_original='" + is_original + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", all_amount=" + all_amount +
                    ", all_amount_format='" + all_amount_format + '\'' +
                    ", birth='" + birth + '\'' +
                    ", city=" + city +
                    ", province=" + province +
                    ", job=" + job +
                    ", status_desc='" + status_desc + '\'' +
                    ", source_desc='" + source_desc + '\'' +
                    ", has_wx=" + has_wx +
                    ", nickname='" + nickname + '\'' +
                    ", wx_nickname='" + wx_nickname + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", sex=" + sex +
                    ", age='" + age + '\'' +
                    ", job_id='" + job_id + '\'' +
                    ", city_id='" + city_id + '\'' +
                    ", teacher_id='" + teacher_id + '\'' +
                    ", teacher_bind_time='" + teacher_bind_time + '\'' +
                    ", distinguish='" + distinguish + '\'' +
                    ", level='" + level + '\'' +
                    ", sign_in_time='" + sign_in_time + '\'' +
                    ", sign_in_day='" + sign_in_day + '\'' +
                    ", freeze_time='" + freeze_time + '\'' +
                    ", follow_num='" + follow_num + '\'' +
                    ", fan_num='" + fan_num + '\'' +
                    ", pupil_num='" + pupil_num + '\'' +
                    ", device='" + device + '\'' +
                    ", last_active_time='" + last_active_time + '\'' +
                    ", idiograph='" + idiograph + '\'' +
                    ", is_realname='" + is_realname + '\'' +
                    ", experience='" + experience + '\'' +
                    ", irregularity_video_num='" + irregularity_video_num + '\'' +
                    ", irregularity_freeze_to='" + irregularity_freeze_to + '\'' +
                    ", watch_num='" + watch_num + '\'' +
                    ", comment_num='" + comment_num + '\'' +
                    ", position='" + position + '\'' +
                    ", is_guide_watched='" + is_guide_watched + '\'' +
                    ", invite_code='" + invite_code + '\'' +
                    ", has_input_invite_code=" + has_input_invite_code +
                    ", irregularity_freeze=" + irregularity_freeze +
                    ", addressbook_name='" + addressbook_name + '\'' +
                    ", follow_status=" + follow_status +
                    ", has_read=" + has_read +
                    '}';
        }
    }
}
