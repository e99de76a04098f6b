/*
 * Carries a tree of display switches, counts, links and titled entries, and lets the whole tree
 * cross an Android Parcel. The outer writeToParcel writes its own three ints and one string, then
 * passes each nested object to writeParcelable, so every nested class writes and reads its own
 * fields in turn. Each nested type pairs a writeToParcel with a Parcel constructor reached through
 * its CREATOR, and the two must list the same fields in the same order. Most int flags are stored
 * raw and turned into booleans only in getters.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class V2MemberMyhomeModel implements Parcelable {

	private MyLike my_like;
	private int my_home_red_point_switch; //1 显示，0 不显示
	private int unread_message_count; //未读消息
	private int show_invite_red_packet; //1 显示，0 不显示
	private String urlinvite_red_packet_icon; //邀请好友有礼的链接
	private InviteFriendEntity invite;
	private TaskEntity task;
	private InputInviteCodeEntity input_invite_code;
	private DynamicMenu dynamic_menu; //动态资讯
	private PushMenu push_menu; //消息中心的push消息

	private OneYuanInfo one_yuan_info;
	private MyWallet my_wallet;

	public MyLike getMy_like() {
		return my_like;
	}

	/**
	 * Only exactly 1 counts as on, so 0, 2 or -1 all give false.
	 */
	public boolean getMy_home_red_point_switch() {
		return my_home_red_point_switch == 1;
	}

	public int getUnread_message_count() {
		// Clamps below zero: a stored -3 reads as 0, while 7 stays 7. There is no upper bound.
		return unread_message_count < 0 ? 0 : unread_message_count;
	}

	public boolean getShow_invite_red_packet() {
		return show_invite_red_packet == 1;
	}

	public String getUrlinvite_red_packet_icon() {
		return urlinvite_red_packet_icon;
	}

	public InviteFriendEntity getInvite() {
		return invite;
	}

	public TaskEntity getTask() {
		return task;
	}

	public InputInviteCodeEntity getInput_invite_code() {
		return input_invite_code;
	}

	public DynamicMenu getDynamic_menu() {
		return dynamic_menu;
	}

	public PushMenu getPush_menu() {
		return push_menu;
	}

	public OneYuanInfo getOne_yuan_info() {
		return one_yuan_info;
	}

	public MyWallet getMy_wallet() {
		return my_wallet;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The ints and string go first, and the parcelables follow in a fixed order that the
		// Parcel constructor must mirror exactly. That order differs from the order the fields are
		// declared in.
		dest.writeInt(this.my_home_red_point_switch);
		dest.writeInt(this.unread_message_count);
		dest.writeInt(this.show_invite_red_packet);
		dest.writeString(this.urlinvite_red_packet_icon);
		// A null child is written as a null marker, and readParcelable gives null back, so
		// sections that are absent stay absent after the round trip.
		dest.writeParcelable(this.invite, flags);
		dest.writeParcelable(this.task, flags);
		dest.writeParcelable(this.input_invite_code, flags);
		dest.writeParcelable(this.dynamic_menu, flags);
		dest.writeParcelable(this.push_menu, flags);
		dest.writeParcelable(this.one_yuan_info, flags);
		dest.writeParcelable(this.my_wallet, flags);
		// my_like is declared first but written last, so anything added must go at the same
		// position in both this method and the constructor.
		dest.writeParcelable(this.my_like, flags);
	}

	/**
	 * Leaves every field at its default of null or 0, so getters return null objects, false flags
	 * and a count of 0. The Parcel constructor is the only shown code that assigns these fields.
	 */
	public V2MemberMyhomeModel() {
	}

	/**
	 * Reads three ints, one string, then eight parcelables ending with my_like, in the order
	 * writeToParcel wrote them. Swapping any two reads would shift every later value into the
	 * wrong field.
	 */
	protected V2MemberMyhomeModel(Parcel in) {
		this.my_home_red_point_switch = in.readInt();
		this.unread_message_count = in.readInt();
		this.show_invite_red_packet = in.readInt();
		this.urlinvite_red_packet_icon = in.readString();
		// Each read passes the nested class's own class loader so the class name stored in the
		// parcel can be resolved to that type.
		this.invite = in.readParcelable(InviteFriendEntity.class.getClassLoader());
		this.task = in.readParcelable(TaskEntity.class.getClassLoader());
		this.input_invite_code = in.readParcelable(InputInviteCodeEntity.class.getClassLoader());
		this.dynamic_menu = in.readParcelable(DynamicMenu.class.getClassLoader());
		this.push_menu = in.readParcelable(PushMenu.class.getClassLoader());
		this.one_yuan_info = in.readParcelable(OneYuanInfo.class.getClassLoader());
		this.my_wallet = in.readParcelable(MyWallet.class.getClassLoader());
		this.my_like = in.readParcelable(MyLike.class.getClassLoader());
	}

	/**
	 * The static field that the Parcelable machinery looks up to rebuild instances.
	 * createFromParcel routes to the protected constructor above.
	 */
	public static final Creator<V2MemberMyhomeModel> CREATOR = new Creator<V2MemberMyhomeModel>() {
		@Override
		public V2MemberMyhomeModel createFromParcel(Parcel source) {
			return new V2MemberMyhomeModel(source);
		}

		@Override
		public V2MemberMyhomeModel[] newArray(int size) {
			return new V2MemberMyhomeModel[size];
		}
	};

	/**
	 * The only declared constructor takes a Parcel, so Java adds no default constructor. Instances
	 * come only from CREATOR.
	 */
	public static class DynamicMenu implements Parcelable {
		private String title;
		private String url;
		private int is_display; //1 ,显示，0 不显示

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Writes title, url, is_display, the same order the constructor reads them back.
			dest.writeString(this.title);
			dest.writeString(this.url);
			dest.writeInt(is_display);
		}

		protected DynamicMenu(Parcel in) {
			this.title = in.readString();
			this.url = in.readString();
			this.is_display = in.readInt();
		}

		public static final Creator<DynamicMenu> CREATOR = new Creator<DynamicMenu>() {
			@Override
			public DynamicMenu createFromParcel(Parcel source) {
				return new DynamicMenu(source);
			}

			@Override
			public DynamicMenu[] newArray(int size) {
				return new DynamicMenu[size];
			}
		};

		public String getTitle() {
			return title;
		}

		public String getUrl() {
			return url;
		}

		/**
		 * Unlike most display flags here, this one is returned as the raw int, so callers compare
		 * it with 1 themselves.
		 */
		public int getIs_display() {
			return is_display;
		}
	}

	/**
	 * Holds a single string. A null desc is written and read back as null.
	 */
	public static class PushMenu implements Parcelable {
		private String desc;

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.desc);
		}

		protected PushMenu(Parcel in) {
			this.desc = in.readString();
		}

		public static final Creator<PushMenu> CREATOR = new Creator<PushMenu>() {
			@Override
			public PushMenu createFromParcel(Parcel source) {
				return new PushMenu(source);
			}

			@Override
			public PushMenu[] newArray(int size) {
				return new PushMenu[size];
			}
		};

		public String getDesc() {
			return desc;
		}
	}

	/**
	 * Three strings written and read in the order title, desc, url. Like the other nested types,
	 * it has no setters.
	 */
	public static class MyWallet implements Parcelable {
		private String title;
		private String desc;
		private String url;

		public String getTitle() {
			return title;
		}

		public String getDesc() {
			return desc;
		}

		public String getUrl() {
			return url;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.title);
			dest.writeString(this.desc);
			dest.writeString(this.url);
		}

		protected MyWallet(Parcel in) {
			this.title = in.readString();
			this.desc = in.readString();
			this.url = in.readString();
		}

		public static final Creator<MyWallet> CREATOR = new Creator<MyWallet>() {
			@Override
			public MyWallet createFromParcel(Parcel source) {
				return new MyWallet(source);
			}

			@Override
			public MyWallet[] newArray(int size) {
				return new MyWallet[size];
			}
		};
	}

	/**
	 * Groups a convert switch, two titles and a list of task items. The list is carried as a typed
	 * list of OneYuanInfoItem.
	 */
	public static class OneYuanInfo implements Parcelable {
		private int can_convert; //是否可以领取1:1元 1:可以领取，
		private String tips_title; //积分兑现1元的tips标题
		private String button_title; //兑换nn积分
		private List<OneYuanInfoItem> tips;

		public boolean canConvert() {
			// True only when can_convert is exactly 1.
			return can_convert == 1;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.can_convert);
			dest.writeString(this.tips_title);
			dest.writeString(this.button_title);
			// A null tips list is written as length -1 and read back as null rather than as an
			// empty list. Each element goes through OneYuanInfoItem.writeToParcel.
			dest.writeTypedList(this.tips);
		}

		protected OneYuanInfo(Parcel in) {
			this.can_convert = in.readInt();
			this.tips_title = in.readString();
			this.button_title = in.readString();
			// Uses OneYuanInfoItem.CREATOR for every element, so that class's read order must
			// match its write order.
			this.tips = in.createTypedArrayList(OneYuanInfoItem.CREATOR);
		}

		public static final Creator<OneYuanInfo> CREATOR = new Creator<OneYuanInfo>() {
			@Override
			public OneYuanInfo createFromParcel(Parcel source) {
				return new OneYuanInfo(source);
			}

			@Override
			public OneYuanInfo[] newArray(int size) {
				return new OneYuanInfo[size];
			}
		};

		public List<OneYuanInfoItem> getTips() {
			return tips;
		}

		public String getTips_title() {
			return tips_title;
		}

		public String getButton_title() {
			return button_title;
		}

		/**
		 * One row of the tips list, holding a key, a status, texts, a display type, progress
		 * numbers and a click switch.
		 */
		public static class OneYuanInfoItem implements Parcelable {
			private String key; //唯一标识
			private int status; //0开启状态
			private String title; //我要当团长
			private String sub_title;

			private int type; // 0: > 号类型 1:处理中 2:签到类型的带动画 signin   3:带进度的
			private int current_num;
			private int max_num;
			private int can_click; //1:可以点击
			private String button_text;

			@Override
			public int describeContents() {
				return 0;
			}

			public String getKey() {
				return key;
			}

			public boolean isEnabled() {
				// Inverted compared with the other flags: status 0 means enabled, and 1 or any
				// other value gives false.
				return status == 0;
			}

			public String getTitle() {
				return title;
			}

			public String getSub_title() {
				// TextUtils.isEmpty catches both null and "", so callers always get a non-null
				// string. For example, null becomes "", and "abc" stays "abc".
				return TextUtils.isEmpty(sub_title) ? "" : sub_title;
			}

			public int getType() {
				return type;
			}

			public int getCurrent_num() {
				// Returned raw, with no check that it stays at or under max_num.
				return current_num;
			}

			public int getMax_num() {
				// May be 0, so a progress ratio computed from current_num and max_num needs its
				// own zero check.
				return max_num;
			}

			public boolean canClick() {
				// Only 1 makes the item clickable.
				return can_click == 1;
			}

			public String getButton_text() {
				return button_text;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				// Nine fields, strings and ints interleaved. The constructor below reads them back
				// in this exact sequence.
				dest.writeString(this.key);
				dest.writeInt(this.status);
				dest.writeString(this.title);
				dest.writeString(this.sub_title);
				dest.writeInt(this.type);
				dest.writeInt(this.current_num);
				dest.writeInt(this.max_num);
				dest.writeInt(this.can_click);
				dest.writeString(this.button_text);
			}

			protected OneYuanInfoItem(Parcel in) {
				this.key = in.readString();
				this.status = in.readInt();
				this.title = in.readString();
				this.sub_title = in.readString();
				this.type = in.readInt();
				this.current_num = in.readInt();
				this.max_num = in.readInt();
				this.can_click = in.readInt();
				this.button_text = in.readString();
			}

			public static final Creator<OneYuanInfoItem> CREATOR = new Creator<OneYuanInfoItem>() {
				@Override
				public OneYuanInfoItem createFromParcel(Parcel source) {
					return new OneYuanInfoItem(source);
				}

				@Override
				public OneYuanInfoItem[] newArray(int size) {
					return new OneYuanInfoItem[size];
				}
			};
		}
	}

	/**
	 * Holds five fields written in the order is_display, icon, title, desc, url. This matches the
	 * first five fields of TaskEntity.
	 */
	public static class InputInviteCodeEntity implements Parcelable {
		private int is_display; //0 不显示，1 显示
		private String icon;
		private String title;
		private String desc;
		private String url;

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.is_display);
			dest.writeString(this.icon);
			dest.writeString(this.title);
			dest.writeString(this.desc);
			dest.writeString(this.url);
		}

		protected InputInviteCodeEntity(Parcel in) {
			this.is_display = in.readInt();
			this.icon = in.readString();
			this.title = in.readString();
			this.desc = in.readString();
			this.url = in.readString();
		}

		public static final Creator<InputInviteCodeEntity> CREATOR = new Creator<InputInviteCodeEntity>() {
			@Override
			public InputInviteCodeEntity createFromParcel(Parcel source) {
				return new InputInviteCodeEntity(source);
			}

			@Override
			public InputInviteCodeEntity[] newArray(int size) {
				return new InputInviteCodeEntity[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		public boolean isDisplay() {
			// True only when is_display is exactly 1.
			return is_display == 1;
		}

		public String getIcon() {
			return icon;
		}

		public String getTitle() {
			return title;
		}

		public String getDesc() {
			return desc;
		}

		public String getUrl() {
			return url;
		}
	}

	/**
	 * Same five leading fields as InputInviteCodeEntity, plus has_new written last.
	 */
	public static class TaskEntity implements Parcelable {
		private int is_display; //0 不显示，1 显示
		private String icon;
		private String title;
		private String desc;
		private String url;
		private int has_new;

		/**
		 * The read order mirrors writeToParcel: one int, four strings, then has_new.
		 */
		protected TaskEntity(Parcel in) {
			this.is_display = in.readInt();
			this.icon = in.readString();
			this.title = in.readString();
			this.desc = in.readString();
			this.url = in.readString();
			this.has_new = in.readInt();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.is_display);
			dest.writeString(this.icon);
			dest.writeString(this.title);
			dest.writeString(this.desc);
			dest.writeString(this.url);
			dest.writeInt(this.has_new);
		}

		public static final Parcelable.Creator<TaskEntity> CREATOR = new Parcelable.Creator<TaskEntity>() {
			@Override
			public TaskEntity createFromParcel(Parcel source) {
				return new TaskEntity(source);
			}

			@Override
			public TaskEntity[] newArray(int size) {
				return new TaskEntity[size];
			}
		};

		public boolean isDisplay() {
			return is_display == 1;
		}

		public String getIcon() {
			return icon;
		}

		public String getTitle() {
			return title;
		}

		public String getDesc() {
			return desc;
		}

		public String getUrl() {
			return url;
		}

		public boolean hasNew() {
			// True only when has_new is exactly 1.
			return has_new == 1;
		}
	}

	/**
	 * Extends the five-field pattern with a share button switch, a share image and has_new, in
	 * that order.
	 */
	public static class InviteFriendEntity implements Parcelable {
		private int is_display; //0 不显示，1 显示
		private String icon;
		private String title;
		private String desc;
		private String url;
		private int show_share_button;
		private String share_button_image;
		private int has_new;

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.is_display);
			dest.writeString(this.icon);
			dest.writeString(this.title);
			dest.writeString(this.desc);
			dest.writeString(this.url);
			dest.writeInt(this.show_share_button);
			dest.writeString(this.share_button_image);
			dest.writeInt(this.has_new);
		}

		protected InviteFriendEntity(Parcel in) {
			this.is_display = in.readInt();
			this.icon = in.readString();
			this.title = in.readString();
			this.desc = in.readString();
			this.url = in.readString();
			this.show_share_button = in.readInt();
			this.share_button_image = in.readString();
			this.has_new = in.readInt();
		}

		public static final Creator<InviteFriendEntity> CREATOR = new Creator<InviteFriendEntity>() {
			@Override
			public InviteFriendEntity createFromParcel(Parcel source) {
				return new InviteFriendEntity(source);
			}

			@Override
			public InviteFriendEntity[] newArray(int size) {
				return new InviteFriendEntity[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		public boolean isDisplay() {
			return is_display == 1;
		}

		public String getIcon() {
			return icon;
		}

		public String getTitle() {
			return title;
		}

		public String getDesc() {
			return desc;
		}

		public String getUrl() {
			return url;
		}

		public boolean show_share_button() {
			// Shares the field's name. Returns true only when the stored value is 1.
			return show_share_button == 1;
		}

		public String getShare_button_image() {
			return share_button_image;
		}

		public boolean hasNew() {
			return has_new == 1;
		}
	}


	/**
	 * Unlike most nested types here, it has a public no-argument constructor, so it can be built
	 * directly with is_display 0 and a null title. is_display is returned raw.
	 */
	public static class MyLike implements Parcelable {

		private int is_display;
		private String title;

		public MyLike() {
		}

		public String getTitle() {
			return title;
		}

		public int getIs_display() {
			return is_display;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.is_display);
			dest.writeString(this.title);
		}

		protected MyLike(Parcel in) {
			this.is_display = in.readInt();
			this.title = in.readString();
		}

		public static final Creator<MyLike> CREATOR = new Creator<MyLike>() {
			@Override
			public MyLike createFromParcel(Parcel source) {
				return new MyLike(source);
			}

			@Override
			public MyLike[] newArray(int size) {
				return new MyLike[size];
			}
		};
	}

}
