package com.aldenor.lockScreen.logic;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.List;

/**
 * These are contract constants for the news content provider. Table names, column names and URI
 * paths here must match what the provider and its database actually use. Projection positions are
 * array indexes into the cursor that comes back.
 */
public final class News {
	/**
	 * This literal authority must stay equal to AUTHORITY. Every nested CONTENT_URI is built from
	 * this field, while SETTINGS_URI is built from AUTHORITY. It is package-private, yet the
	 * nested public classes expose URIs derived from it.
	 */
	static final Uri CONTENT_URI = Uri.parse("content://com.motorola.blur.news");
	public static final String HTTP_PREFIX_EXPRESSION = "^(HTTP|http|https|HTTPS)(:\\/\\/)[\\S]+\\.[\\S]+";
	public static final String AUTHORITY = "com.motorola.blur.news";

	public static final Uri SETTINGS_URI = Uri.parse("content://" + AUTHORITY
			+ "/settings");
	public static final String SETTINGS = "settings";
	public static final String CUSTOM_FEED_GROUP_NAME = "custom_feed_group";
	/**
	 * The ids SQLite assigns to AUTOINCREMENT keys are positive, so -1 cannot name a row the
	 * database has numbered itself.
	 */
	public static final int INVALID_CHIP_ID = -1;
	public static final long INVALID_FEED_ID = -1;
	public static final long INVALID_GROUP_ID = -1;
	public static final long INVALID_ARTICLE_ID = -1;
	public static final int MAX_ARTICLES = 1000;

	public enum ArticleProjection {
		/**
		 * Each position must equal the entry's declaration order. getProjection() emits values()
		 * in that order, so a position is the cursor index of its column. Reordering entries
		 * without renumbering breaks every reader that uses position.
		 */
		_ID(Articles._ID, 0), 
		TITLE(Articles.TITLE, 1), 
		BODY(Articles.BODY, 2), 
		PUB_DATE(Articles.PUB_DATE, 3), 
		READ_STATE(Articles.READ_STATE, 4), 
		GUID(Articles.GUID, 5),
		FEED_ID(Articles.FEED_ID, 6),
		LINK(Articles.LINK, 7), 
		IMAGE_URL(Articles.IMAGE_URL, 8), 
		BODY_SAMPLE(Articles.BODY_SAMPLE, 9);
		
		public String name;
		public int position;

		// Constructor
		private ArticleProjection(String name, int position) {
			this.name = name;
			this.position = position;
		}

		/**
		 * This returns all 10 article columns in declaration order. The array is built anew on
		 * each call, so callers may change it freely.
		 */
		public static String[] getProjection() {
			List<String> list = new ArrayList<String>();
			int i = 0;
			for (ArticleProjection val : ArticleProjection.values()) {
				// Every name is prefixed with "articles.", so columns such as _id and image_url do
				// not clash with same-named columns of a joined table. Unlike FeedProjection._ID,
				// nothing here is aliased with AS.
				list.add(Articles.TABLE_NAME + "." + val.name);
				i++;
			}

			// i ends equal to list.size(), so toArray fills this exactly sized array instead of
			// allocating another.
			return list.toArray(new String[i]);
		}
	}

	/**
	 * The column-name constants double as content-value keys. A rename changes both the schema
	 * text and every reader, but not an already created table.
	 */
	public static final class Articles implements BaseColumns {

		/**
		 * The MIME type of the articles subdirectory name without a subid.
		 */
		public static final String CONTENT_TYPE = 
				"vnd.android.cursor.dir/vnd.motorola.blur.news.article";
		public static final String CONTENT_ITEM_TYPE = 
				"vnd.android.cursor.item/vnd.motorola.blur.news.article";
		/**
		 * The sub path of the article table.
		 */
		public static final String IN_FEED_PATH =
				"articles_in_feed";
		public static final String IN_CHIP_PATH =
				"articles_in_chip";
		public static final String IN_GROUP_PATH =
				"articles_in_group";
		
		/**
		 * The sub path of all articles.
		 */
		public static final Uri CONTENT_URI =
				Uri.withAppendedPath(News.CONTENT_URI, "articles");
		
		/**
		 * The uri of the articles in a chip.
		 */
		public static final Uri IN_CHIP_URI =
				Uri.withAppendedPath(News.CONTENT_URI, IN_CHIP_PATH);
		
		/**
		 * The uri of the articles in a feed.
		 */
		public static final Uri IN_FEED_URI =
				Uri.withAppendedPath(News.CONTENT_URI, IN_FEED_PATH);
		
		/**
		 * The uri of the articles in a group.
		 */
		public static final Uri IN_GROUP_URI =
				Uri.withAppendedPath(News.CONTENT_URI, IN_GROUP_PATH);	
		
		/**
		 * The key to delete or get the name (as a string) of an article from the table
		 */	
		public static final String TITLE = "title";

		/**
		 * The key to delete or get the body (as a string) of an article from the table
		 */		
		public static final String BODY = "body";
		
		/**
		 * The key to delete or get the date (absolute time) that the article was published
		 */
		public static final String PUB_DATE = "pub_date";
		
		/**
		 * The key to delete or get the read state of the article
		 */	
		public static final String READ_STATE = "read_state";
		
		/**
		 * The key to delete or get the unique id of the article as a string
		 */	
		public static final String GUID = "guid";

		/**
		 * The key to delete or get the feed id that this article is associated with
		 */	
		public static final String FEED_ID = "feed";

		/**
		 * The key to delete or get the weblink of the article as a string
		 */	
		public static final String LINK = "link";

		/**
		 * The key to delete or get the image url of the article as a string
		 */	
		public static final String IMAGE_URL = "image_url";

		/**
		 * The column that holds the sample of the text of the body
		 */
		public static final String BODY_SAMPLE = "body_sample";

		/**
		 * The name of this databse table
		 */
		public static final String TABLE_NAME = "articles";
		
		/**
		 * "if not exists" makes this a no-op on a database that already has the table. Editing
		 * this string does not change existing installs, which need an explicit ALTER or rebuild.
		 * The feed column is named "feed", not "feed_id" as in the mapping tables. SQLite has no
		 * LONG type; the name gives NUMERIC affinity, and whole numbers are stored as integers.
		 * The column order here does not match ArticleProjection, whose positions index the
		 * projection, not the table.
		 */
		public static final String CREATE_STATEMENT = "create table if not exists " + TABLE_NAME + "("
				+ _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ TITLE + " TEXT, "
				+ BODY + " TEXT, "
				+ PUB_DATE + " LONG, "
				+ FEED_ID + " INTEGER, "
				+ READ_STATE + " INTEGER, "
				+ LINK + " TEXT, "
				+ GUID + " TEXT, "
				+ IMAGE_URL + " TEXT, "
				+ BODY_SAMPLE + " TEXT"
				+ ");";
	}

	public static final class AvailableFeeds implements BaseColumns {

		/**
		 * The subpath of all available feeds.
		 */
		public static final Uri CONTENT_URI =
			Uri.withAppendedPath(News.CONTENT_URI, AvailableFeeds.TABLE_NAME);
		
		/**
		 * The sub path of feeds that belong to a group. 
		 */
		public static final String IN_GROUP_PATH =
				"feeds_in_group";
		
		/**
		 * The uri to get all feeds that correspond to a group
		 */
		public static final Uri IN_GROUP_CONTENT_URI =
				Uri.withAppendedPath(News.CONTENT_URI, IN_GROUP_PATH);
		
		/**
		 * The key to delete or get the name of the feed
		 */
		public static final String NAME = "name";
		
		/**
		 * The key to delete or get the description of the feed
		 */	
		public static final String DESCRIPTION = "description";

		/**
		 * The key to delete or get the URL
		 */		
		public static final String XML_URL = "xml_url";
		
		/**
		 * The key to delete or get the website URL
		 */		
		public static final String HOST_URL = "host_url";

		/**
		 * The key to delete or get the URL of the feed icon
		 */		
		public static final String IMAGE_URL = "image_url";

		/**
		 * The key to delete or get the image of the feed icon as a jpeg from the table
		 */		
		public static final String IMAGE_JPEG = "image_jpeg";
		
		/**
		 * The key to delete or get the type of the feed
		 */	
		public static final String TYPE = "group_type";
		
		/**
		 * The name of the feeds table
		 */
		public static final String TABLE_NAME = "available_feeds";
		
		/**
		 * "if not exists" means a changed column list is not applied to an existing table. The
		 * type column is named "group_type", the same name as Groups.TYPE. A query joining both
		 * tables must qualify it.
		 */
		public static final String CREATE_STATEMENT = "create table if not exists " + TABLE_NAME + " ("
				+ _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " 
				+ NAME + " text, " 
				+ DESCRIPTION + " text, " 
				+ XML_URL + " text, "
				+ HOST_URL + " text, "
				+ IMAGE_URL + " text, "
				+ IMAGE_JPEG + " blob, "
				+ TYPE + " integer"
				+ ");";
	}

	/**
	 * NoError              - service connected successfully
	 * WebsiteNotFound      - cant connect to a website (invalid website)
	 * NoFeedsFound         - website does not have any subscriptions
	 * InternalError        - generic catch all for other errors
	 * SyncPolicyOff        - user has settings to disallow auto sync
	 * RoamingError         - connection fails due to roaming policy
	 * AirplaneModeError    - connection fails due to airplane mode
	 * RadioDownError       - connection fails due to data turned off
	 */
	public enum Errors {
	    NoError,
	    WebsiteNotFound,
	    NoFeedsFound,
	    InternalError,
	    SyncPolicyOff,
	    RoamingError,
	    AirplaneModeError,
	    RadioDownError
	}

	public enum FeedProjection {
		/**
		 * The table prefix keeps _id unambiguous when the query joins the mapping table, which has
		 * its own _id. The alias keeps the cursor column named plain "_id".
		 */
		_ID(Feeds.TABLE_NAME + "." + Feeds._ID + " AS " + Feeds._ID, 0), 
		NAME(Feeds.NAME, 1), 
		URL(Feeds.URL, 2), 
		LAST_MODIFIED(Feeds.LAST_MODIFIED, 3), 
		ETAG(Feeds.ETAG, 4), 
		ICON_PATH(Feeds.ICON_PATH, 5),
		SERVICE_FEED_ID(Feeds.SERVICE_FEED_ID, 6),
		/**
		 * This entry must stay last. getProjection() drops it, and only because it is last do
		 * positions 0 to 6 still equal the array indexes. If it sat earlier, every later position
		 * would point one column too far.
		 */
		SUBSCRIPTION_ID(SubscribedFeedMapping.SUBSCRIPTION_ID, 7);

		public String name;
		public int position;

		// Constructor
		private FeedProjection(String name, int position) {
			this.name = name;
			this.position = position;
		}

		/**
		 * This is the projection without the mapping table's subscription_id, for queries that do
		 * not join that table.
		 */
		public static String[] getProjection() {
			return getProjectionInternal(false);
		}

		public static String[] getProjectionInternal(boolean internal) {
			List<String> list = new ArrayList<String>();
			int i = 0;

			for (FeedProjection val : FeedProjection.values()) {
				// Any entry whose column string equals "subscription_id" is dropped unless
				// internal is true. That string is the mapping table's column, not
				// Feeds.SUBSCRIPTION_ID, which is "sub_id". Without internal the result has 7
				// names, and with it 8.
				if (val.name.compareTo(SubscribedFeedMapping.SUBSCRIPTION_ID) != 0 || internal) {
					list.add(val.name);
					i++;
				}
			}

			return list.toArray(new String[i]);
		}

		/**
		 * This includes subscription_id as the last column, at index 7. It is only usable on a
		 * query that joins the subscribed feed mapping table.
		 */
		public static String[] getProjectionWithSubId() {
			return getProjectionInternal(true);
		}
	}

	/**
	 * The column-name constants double as content-value keys. A rename changes both the schema
	 * text and every reader, but not an already created table.
	 */
	public static final class Feeds implements BaseColumns {
		/**
		 * The MIME type of the feeds subdirectory name without a specific id.
		 */
		public static final String CONTENT_TYPE =
				"vnd.android.cursor.dir/vnd.motorola.blur.news.feed";
		
		public static final String CONTENT_ITEM_TYPE =
				"vnd.android.cursor.item/vnd.motorola.blur.news.feed";
		/**
		 * The subpath of all subscribed feeds.
		 */
		public static final Uri CONTENT_URI =
				Uri.withAppendedPath(News.CONTENT_URI, Feeds.TABLE_NAME);

		public static final String IN_CHIP_PATH = "feeds_in_chip";
			
		public static final Uri IN_CHIP_CONTENT_URI =
				Uri.withAppendedPath(News.CONTENT_URI, IN_CHIP_PATH);
		
		public static final String NOT_IN_CHIPS_PATH = "feeds_not_in_chips";
		
		public static final Uri NOT_IN_CHIPS_URI =
				Uri.withAppendedPath(News.CONTENT_URI, NOT_IN_CHIPS_PATH);
		
		/**
		 * The sub path of feeds that are not subscribed.
		 */
		public static final String NOT_SUBSCRIBED_PATH = "feeds_not_subscribed";
		
		public static final Uri NOT_SUBSCRIBED_URI =
				Uri.withAppendedPath(News.CONTENT_URI, NOT_SUBSCRIBED_PATH);
		
		public static final String IN_GROUP_PATH =
				"subscribed_feeds_in_group";
		
		public static final Uri IN_GROUP_URI =
				Uri.withAppendedPath(News.CONTENT_URI, IN_GROUP_PATH);
		
		/**
		 * The key to delete or get the name of the feed
		 */
		public static final String NAME = "name";
		
		/**
		 * The key to delete or get the URL of the feed
		 */	
		public static final String URL = "url";

		/**
		 * The key to delete or get the path of the feed icon
		 */		
		public static final String ICON_PATH = "icon_path";
		
		/**
		 * The key to delete or get the last modified string of the feed
		 */	
		public static final String LAST_MODIFIED = "last_modified";
		
		/**
		 * The key to delete or get the etag string of the feed
		 */		
		public static final String ETAG = "etag";
		
		/**
		 * The key to delete or get the subscription id of the feed
		 */		
		public static final String SUBSCRIPTION_ID = "sub_id";
				
		/**
		 * The id that the service assigns to each unique feed
		 */
		public static final String SERVICE_FEED_ID = "service_feed_id";
		
		/**
		 * The name of the feed table
		 */
		public static final String TABLE_NAME = "feeds";
		
		/**
		 * url and sub_id are UNIQUE, so inserting a second row with the same non-null value raises
		 * a constraint error. SQLite still allows any number of rows with NULL in these columns.
		 */
		public static final String CREATE_STATEMENT = "create table if not exists " + TABLE_NAME + "(" 
				+ _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ NAME + " TEXT, "
				+ URL + " TEXT UNIQUE, "
				+ LAST_MODIFIED + " TEXT, "
				+ ETAG + " TEXT, " 
				+ ICON_PATH + " TEXT, "
				+ SUBSCRIPTION_ID + " INTEGER UNIQUE, "
				+ SERVICE_FEED_ID + " INTEGER "
				+ ");";
	}

	public enum GroupFeedProjection {
		/**
		 * This is qualified and aliased like FeedProjection._ID, so the column reads back as "_id"
		 * even in a join.
		 */
		_ID(AvailableFeeds.TABLE_NAME + "." + AvailableFeeds._ID + " AS " + AvailableFeeds._ID, 0), 
		NAME(AvailableFeeds.NAME, 1), 
		DESCRIPTION(AvailableFeeds.DESCRIPTION, 2), 
		XML_URL(AvailableFeeds.XML_URL, 3), 
		HOST_URL(AvailableFeeds.HOST_URL, 4), 
		IMAGE_URL(AvailableFeeds.IMAGE_URL, 5),
		IMAGE_JPEG(AvailableFeeds.IMAGE_JPEG, 6); 
		
		public String name;
		public int position;

		// Constructor
		private GroupFeedProjection(String name, int position) {
			this.name = name;
			this.position = position;
		}

		/**
		 * This returns the 7 available-feed columns in declaration order, so each array index
		 * equals that entry's position.
		 */
		public static String[] getProjection() {
			List<String> list = new ArrayList<String>();
			int i = 0;
			
			for (GroupFeedProjection val : GroupFeedProjection.values()) {
				list.add(val.name);
				i++;
			}

			return list.toArray(new String[i]);
		}
	}

	public enum GroupProjection {
		 /**
		  * Unlike FeedProjection._ID, this is neither table-qualified nor aliased. In a join with
		  * another table that has _id, the name would be ambiguous.
		  */
		 _ID(Groups._ID, 0),
		 NAME(Groups.NAME, 1),
		 DISPLAY_NAME(Groups.DISPLAY_NAME, 2), 
		 DESCRIPTION(Groups.DESCRIPTION, 3), 
		 TYPE(Groups.TYPE, 4), 
		 PARENT_GROUP(Groups.PARENT_GROUP, 5),
		 IS_BUNDLE(Groups.IS_BUNDLE, 6),
		 BANNER_URL(Groups.BANNER_URL,7),
		 BANNER_JPEG(Groups.BANNER_JPEG,8),
		 FAVICON_URL(Groups.FAVICON_URL,9),
		 FAVICON_JPEG(Groups.FAVICON_JPEG,10),
		 /**
		  * This entry must stay last for the same reason. getProjection() returns 11 names
		  * (positions 0 to 10), and getProjectionWithSubId() returns 12, with this one at index
		  * 11.
		  */
		 SUBSCRIPTION_ID(SubscribedFeedMapping.SUBSCRIPTION_ID, 11);

		
		public String name;
		public int position;

		// Constructor
		private GroupProjection(String name, int position) {
			this.name = name;
			this.position = position;
		}

		/**
		 * This returns 11 columns without subscription_id.
		 */
		public static String[] getProjection() {		
			return getProjectionInternal(false);
		}

		private static String[] getProjectionInternal(boolean internal) {
			List<String> list = new ArrayList<String>();
			int i = 0;
			for (GroupProjection val : GroupProjection.values()) {
				if (val.name.compareTo(SubscribedFeedMapping.SUBSCRIPTION_ID) != 0 || internal) {
					list.add(val.name);
					i++;
				}
			}

			return list.toArray(new String[i]);
		}

		/**
		 * This includes subscription_id at index 11. The query must join the subscribed feed
		 * mapping table for that column to exist.
		 */
		public static String[] getProjectionWithSubId() {
			return getProjectionInternal(true);
		}
	}

	public static final class Groups implements BaseColumns {

		
		/**
		 * This concatenation uses Groups fields declared further down. That works because they are
		 * compile-time constants. The same holds for the other CREATE_STATEMENT and CONTENT_URI
		 * fields that use TABLE_NAME before its declaration.
		 */
		public static final String CREATE_STATEMENT = "create table if not exists " + Groups.TABLE_NAME + " ("
				+ _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " 
				+ Groups.NAME + " text, " 
				+ Groups.DISPLAY_NAME + " text, "
				+ Groups.DESCRIPTION + " text, "
				+ Groups.TYPE + " integer, "
				+ Groups.PARENT_GROUP + " long, "
				+ Groups.IS_BUNDLE + " integer,"
				+ Groups.BANNER_URL + " text, "
				+ Groups.BANNER_JPEG + " blob, "
				+ Groups.FAVICON_URL + " text, "
				+ Groups.FAVICON_JPEG + " blob"
				+ ");";
		
		/**
		 * The group type value for a category.
		 */
		public static final int CATEGORY = 0;
		
		/**
		 * The subpath of all the groups table..
		 */
		public static final Uri CONTENT_URI =
			Uri.withAppendedPath(News.CONTENT_URI, Groups.TABLE_NAME);
		
		/**
		 * The subpath of all the groups with parent table.
		 */
		public static final String GROUPS_WITH_PARENT_PATH =
				"groups_with_parent";
		
		/**
		 * The uri of the subpath for the groups matching a parent.
		 */
		public static final Uri GROUPS_WITH_PARENT_CONTENT_URI =
				Uri.withAppendedPath(News.CONTENT_URI, GROUPS_WITH_PARENT_PATH);
		
		/**
		 * The subpath of the top level groups with a specific type.
		 */
		public static final String TOP_LEVEL_GROUPS_WITH_TYPE_PATH =
				"top_level_groups_with_type";	
		
		/**
		 * The uri of the subpath top level groups with a specific type.
		 */
		public static final Uri TOP_LEVEL_GROUPS_WITH_TYPE_URI =
				Uri.withAppendedPath(News.CONTENT_URI, TOP_LEVEL_GROUPS_WITH_TYPE_PATH);
		
		/**
		 * The sub path of all the groups that are included in chips.
		 */
		public static final String IN_CHIP_PATH =
				"group_in_chip";
		
		/**
		 * URI to get all of the groups that are in the list of chips.
		 */
		public static final Uri IN_CHIP_URI =
				Uri.withAppendedPath(News.CONTENT_URI, IN_CHIP_PATH);
		
		/**
		 * The sub path of all groups that are not in chips.
		 */
		public static final String NOT_IN_CHIPS_PATH =
				"groups_not_in_chips";
		
		/**
		 * URI to get all of the groups that are not in chips.
		 */
		public static final Uri NOT_IN_CHIPS_URI =
				Uri.withAppendedPath(News.CONTENT_URI, NOT_IN_CHIPS_PATH);
		
		/**
		 * The column that holds the key to delete or get the group name from the table
		 */
		public static final String NAME = "group_name";
		
		/**
		 * The column that holds the key to delete or get the group display name from the table
		 */
		public static final String DISPLAY_NAME = "group_display_name";
		/**
		 * The column that holds the key to delete or get the group description from the table
		 */	
		public static final String DESCRIPTION = "group_description";	
		
		/**
		 * the column that holds the key to delete or get the type of the group
		 */
		public static final String TYPE = "group_type";
		
		/**
		 * The key to delete or get the parent group id as a long
		 */
		public static final String PARENT_GROUP = "parent_group";
		
		/**
		 * The key to delete or get whether the group is a bundle
		 */
		public static final String IS_BUNDLE = "is_bundle";	
		
		/**
		 * The key to delete or get the banner url of the group
		 */	
		public static final String BANNER_URL = "banner_url";
		/**
		 * The key to delete or get the banner image as a jpeg
		 */	
		public static final String BANNER_JPEG = "banner_jpeg";
		/**
		 * The key to delete or get the favicon url of the group
		 */	
		public static final String FAVICON_URL = "favicon_url";
		/**
		 * The key to delete or get the favicon image as a jpeg
		 */	
		public static final String FAVICON_JPEG = "favicon_jpeg";
		/**
		 * The group table name
		 */
		public static final String TABLE_NAME = "groups";
	}

	public static final class GroupsToFeeds implements BaseColumns {	
		/**
		 * Nothing constrains the feed and group pair, so the same link can be stored more than
		 * once.
		 */
		public static final String CREATE_STATEMENT =
				"create table if not exists " + GroupsToFeeds.TABLE_NAME + " ("
				+ _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " 
				+ GroupsToFeeds.FEED_ID + " INTEGER, "
				+ GroupsToFeeds.GROUP_ID + " INTEGER " 
				+ ");";
		
		/**
		 * The subpath of all the groups to feeds table.
		 */
		public static final Uri CONTENT_URI =
			Uri.withAppendedPath(News.CONTENT_URI, GroupsToFeeds.TABLE_NAME);

		/**
		 * The key to delete or get this feed id
		 */
		public static final String FEED_ID = "feed_id";

		/**
		 * The key to delete or get this group id
		 */
		public static final String GROUP_ID = "group_id";
		
		
		/**
		 * The groups_to_feeds table name
		 */
		public static final String TABLE_NAME = "groups_to_feeds";	
	}

	/**
	 * Intents sent and received from the apps such as news apps.
	 */
	public static final class Intents {
		
		/**
		 * Intent used to subscribe to group XML files for the given type.
		 * Constant Value: "com.motorola.blur.news.ACTION_SUBSCRIBED_FEEDS"
		 */
		public static final String   ACTION_SUBSCRIBED_FEEDS = "com.motorola.blur.news.ACTION_SUBSCRIBED_FEEDS";
		
		/**
		 * Intent sent when articles are received. 
		 * Constant Value: "com.motorola.blur.news.ARTICLES_RECEIVED"
		 */
		public static final String         ARTICLES_RECEIVED = "com.motorola.blur.news.ARTICLES_RECEIVED";

		/**
		 * Intent sent when an invalid RSS feed has been detected, so that it can be resubscribed to.
		 * Constant Value: "com.motorola.blur.news.ACTION_RESUBSCRIBE_INVALID_FEED"
		 */
		public static final String   ACTION_RESUBSCRIBE_INVALID_FEED = "com.motorola.blur.news.ACTION_RESUBSCRIBE_INVALID_FEED";
		
		/**
		 * Intent to get a feed image.
		 * Constant Value: "com.motorola.blur.news.ACTION_GET_FEED_IMAGE"
		 */
		public static final String GET_IMAGE_ACTION = "com.motorola.blur.news.ACTION_GET_FEED_IMAGE";
		
		/*
		 * Intent to get the available types.
		 *
		 * Constant Value: "com.motorola.blur.news.ACTION_GET_TYPES"
		 */
		public static final String GET_TYPES = "com.motorola.blur.news.ACTION_GET_TYPES";	

		/**
		 * Intent from ui to create a bundle.
		 */
		public static final class AddBundle {
		    
			/**
			 * Intent from ui to create a bundle.
			 * Constant Value: "com.motorola.blur.news.ACTION_ADD_BUNDLE"
			 */
			public static final String ACTION = "com.motorola.blur.news.ACTION_ADD_BUNDLE";
			/**
			 * The chip id that the bundle will be associated with
			 */
			public static final String CHIP_ID = "chip_id";
			
			/**
			 * The list of feed ids to add
			 */
			public static final String FEED_IDS = "feed_ids";

		}

		/**
		 * Intent to add feeds onto a chip.
		 */
		public static final class AddChipFeeds {
		    /** 
		     * Intent to add feeds onto a chip.
		     * Constant Value: "com.motorola.blur.news.ACTION_ADD_CHIP_FEEDS"
		     */
			public static final String ACTION = "com.motorola.blur.news.ACTION_ADD_CHIP_FEEDS";
			
			/**
			 * The id of the chip to subscribe the passed in feeds to
			 */
			public static final String CHIP_ID = "chip_id";
			
			/**
			 * The list of feed urls to add
			 */
			public static final String FEED_URLS = "feed_urls";
		}

		/**
		 * The add feed intent.
		 */
		public static final class AddFeed {
		    /** 
		     * <p>The add feed intent.
		     * <br><i>Constant Value: "com.motorola.blur.news.ACTION_ADD_FEED"</i>
		     */
			public static final String ACTION = "com.motorola.blur.news.ACTION_ADD_FEED";
			
			/**
			 * The group feed id that is being added
			 */
			public static final String FEED_ID = "feed_id";
			
			/**
			 * The chip id that will be added to
			 */
			public static final String CHIP_ID = "chip_id";
		}

		/**
		 * The response to adding a feed.
		 */
		public static final class AddFeedResponse {
		    /** 
		     * <p>The response to adding a feed.
		     * <br><i>Constant Value: "com.motorola.blur.news.ADD_FEED_RESPONSE"</i>
		     */ 
			public static final String ACTION = "com.motorola.blur.news.ADD_FEED_RESPONSE";

			/**
			 * <p>This type indicates whether there was a subscription error.
			 */
			public static final String SUBSCRIPTION_ERROR = "sub_error";
			
			/**
			 * <p>This type indicates whether there was a general service error.
			 */
			public static final String SERVICE_ERROR = "service_error";
		}

		/**
		 * The add feed url intent to get the list of feeds from the website url.
		 */
		public static final class AddFeedUrl {
		    /**
		     * <p>The add feed url intent to get the list of feeds from the website url.
		     * <br><i>Constant Value: "com.motorola.blur.news.ACTION_ADD_FEED_URL"</i>
		     */
			public static final String ACTION = "com.motorola.blur.news.ACTION_ADD_FEED_URL";
			
			/**
			 * <p>The chip id that the feeds will be subscribed to and added to
			 */
			public static final String CHIP_ID = "chip_id";
			
			/**
			 * <p>The url of the website or RSS feed
			 */
			public static final String URL = "url";
		}

		/**
		 * The intent to bring up the feed url or search screen.  This intent must be sent with
		 * the extra of either RSS or WEBPAGE 
		 */
		public static final class AddFeedUrlScreen {
		    /** 
		     * <p>The intent to bring up the feed url or search screen.  This intent must be sent with
		     * the extra of either RSS or WEBPAGE
		     *
		     * <br><i>Constant Value: "com.motorola.blur.news.ADD_FEED_URL_SCREEN"</i>
		     */
			public static final String ACTION = "com.motorola.blur.news.ADD_FEED_URL_SCREEN";

			/**
			 * <p>The extra that indicates if the next screen required is the 
			 * RSS search screen or the Webpage to RSS screen.
			 */
			public static final String TYPE = "type"; 

			/**
			 * <p>The extra that determines that the next screen that should be brought up is the RSS url screen.
			 */
			public static final int RSS = 0;
			
			/**
			 * <p>The extra that determines that the next screen that should be brought up is the webpage to rss screen.
			 */
			public static final int WEBPAGE = 1;
		}

		/**
		 * The add feed webpage intent to add the website url.
		 */
		public static final class AddFeedWebpage {
		    /** 
		     * <p>The add feed webpage intent to add the website url.
		     * <br><i>Constant Value: "com.motorola.blur.news.ACTION_ADD_FEED_WEBPAGE"</i>
		     */
			public static final String ACTION = "com.motorola.blur.news.ACTION_ADD_FEED_WEBPAGE";
			
			/**
			 * <p>The chip id that the feeds will be subscribed to and added to
			 */
			public static final String CHIP_ID = "chip_id";
			
			/**
			 * <p>The url of the website or RSS feed
			 */
			public static final String URL = "url";}

		/**
		 * Intent to tell that a chip id needs to be deleted.
		 */
		public static final class DeleteChip {
		    /** 
		     * Intent to tell that a chip id needs to be deleted.
		     * 
		     * Constant Value: "com.motorola.blur.news.ACTION_DELETE_CHIP"
		     */
			public static final String ACTION = "com.motorola.blur.news.ACTION_DELETE_CHIP";
			
			/**
			 * The id of the chip that will be deleted
			 */
			public static final String CHIP_ID = "chip_id";
		}

		/**
		 * The delete feed intent.
		 */
		public static final class DeleteFeed {
			/** 
			 * The delete feed intent.  This intent will delete a feed on a particular chip.
			 * Constant Value: "com.motorola.blur.news.ACTION_DELETE_FEED"
			 */
			public static final String ACTION = "com.motorola.blur.news.ACTION_DELETE_FEED";	

			/**
			 * The group feed id that needs to be removed from the chip specified
			 */
			public static final String FEED_ID = "feed_id";
			
			/**
			 * The chip id that will have the feed removed
			 */
			public static final String CHIP_ID = "chip_id";
		}

		/**
		 * The delete subscription intent.
		 */
		public static final class DeleteSubscription {
		    /** 
		     * Constant Value: "com.motorola.blur.news.ACTION_DELETE_SUBSCRIPTION"
		     */
			public static final String ACTION = "com.motorola.blur.news.ACTION_DELETE_SUBSCRIPTION";	

			/**
			 * <p>The subscription id that will be deleted
			 */
			public static final String SUBSCRIPTION_ID = "subscription_id";
		}

		/**
		 * The intent that will fetch the article image (if any) from the website.
		 */
		public static final class GetArticleImage {
		    
			/**
			 * <p>The intent that handles getting the article image (if any) from the website
			 * <p><i>Constant Value: "com.motorola.blur.news.GET_ARTICLE_IMAGE"</i>
			 */
			public static final String ACTION = "com.motorola.blur.news.GET_ARTICLE_IMAGE";
			
			/**
			 * <p>The url of the article that is linked to the image
			 */
			public static final String URL = "url";
		}

		/**
		 * This intent is sent when the downloading of an image has been completed.
		 */
		public static final class ImageDownloadComplete {
			/**
			 * This intent is sent when the downloading of an image has been completed.
			 * 
			 * Constant Value: "com.motorola.blur.news.IMAGE_DOWNLOAD_COMPLETE"
			 */
			public static final String ACTION = "com.motorola.blur.news.IMAGE_DOWNLOAD_COMPLETE";
			
			
			/**
			 * The key of the completion intent that stores the uri that can open an image.
			 */
			public static final String URI = "uri";
		}

		/**
		 * The webpage search response.  This indicates what group has been added
		 * to and whether there was an error doing so.
		 */
		public static final class WebsiteSearchResponse {
		    /**
		     * The webpage search response.
		     * <p><i>Constant Value: "com.motorola.blur.news.WEBSITE_SEARCH_RESPONSE"</i>
		     */
		    public static final String ACTION = "com.motorola.blur.news.WEBSITE_SEARCH_RESPONSE";

		    /**
		     * The group id that the feed has been subscribed to
		     */
		    public static final String GROUP_ID = "group_id";
		    
		    /**
		     * The keyed response code of whether or not subscribing succeeded
		     */
		    public static final String NEWS_ERROR = "news_error";
		}
	}

	public static final class Projections {

		/**
		 * Each *_IDX constant below must equal the index of its column in PROJECTION. image_url
		 * and body_sample are not selected, so this projection has 8 columns, not the 10 of
		 * ArticleProjection.
		 */
		public static final class Article {
			/**
			 * The specific columns of the articles to get from the table when querying.
			 */
			public static final String[] PROJECTION = {
				Articles.TABLE_NAME + "." + Articles._ID + " AS " + Articles._ID,
				Articles.TITLE,
				Articles.BODY,
				Articles.PUB_DATE,
				Articles.READ_STATE,
				Articles.GUID,
				Articles.FEED_ID,
				Articles.LINK
			};
			
			/**
			 * The column index of the article's id from the query.
			 */
			public static final int ID_IDX = 0;
			
			/**
			 * The column index of the article's name when querying.
			 */
			public static final int TITLE_IDX = 1;
			
			/**
			 * The column index of the article's body when querying.
			 */
			public static final int BODY_IDX = 2;
			
			/**
			 * The column index of the article's pubDate (published date) when querying.
			 */
			public static final int PUB_DATE_IDX = 3;
			
			/**
			 * The column index of the read state of the article.
			 */
			public static final int READ_STATE_IDX = 4;
			
			/**
			 * The column index of the received globally unique id 
			 */
			public static final int GUID_IDX = 5;
			
			/**
			 * The column index of the ID of the feed that this article is associated with.
			 */
			public static final int FEED_ID_IDX = 6;
			
			/**
			 * The column index of the web link when querying.
			 */
			public static final int LINK_IDX = 7;
		}

		/**
		 * ID_IDX through ICON_PATH_IDX must follow the order of PROJECTION. Neither
		 * service_feed_id nor sub_id is selected.
		 */
		public static final class Feed {
			/**
			 * The specific columns of the feed to get from the table when querying.
			 */
			public static final String[] PROJECTION = {
				Feeds.TABLE_NAME + "." + Feeds._ID + " AS " + Feeds._ID,
				Feeds.NAME,
				Feeds.URL,
				Feeds.LAST_MODIFIED,
				Feeds.ETAG,
				Feeds.ICON_PATH
			};
			
			/**
			 * The index of the feed's id from the database.
			 */
			public static final int ID_IDX = 0;

			
			/**
			 * The index of the feed's name from the database.
			 */
			public static final int NAME_IDX = 1;

			/**
			 * The index of the feed's URL from the database.
			 */
			public static final int URL_IDX = 2;
			
			/**
			 * The index of the time that the feed was last updated.
			 */
			public static final int LAST_MOD_IDX = 3;
			
			/**
			 * The index of the last ETAG (entity tag) 
			 */
			public static final int ETAG_IDX = 4;

			/**
			 * The index of the icon path 
			 */
			public static final int ICON_PATH_IDX = 5;
		}
	}

	/**
	 * These are all of the settings that are used by the applications
	 */
	public static final class Settings {
		/**
		 * <p>The key to identify the chip feed count.
		 */
		public static final String CHIP_FEED_COUNT = "chip_feed_count";
		
		/**
		 * <p>The key prefix to identify a chip feed setting. Each individual
		 * setting has the integer value appended onto the end. So, in order to retrieve an item, for instance
		 * number 7, the key to retrieve is "chip_feed_7".
		 */
		private static final String CHIP_FEED_SETTING_PREFIX = "chip_feed_";
		
		/**
		 * <p>The key name for retrieving the feed name.
		 */
		public static final String NAME_KEY = "name";
		
		/**
		 * <p>The key name for retrieving the last modified time of a particular feed.
		 */
		public static final String LAST_MODIFIED_KEY = "lastModified";
		
		/**
		 * <p>The key to the multi settings that describe the feed lists.
		 */
		public static final String FEED_LIST_SETTING = "com.motorola.blur.service.apps.news.NewsFeedLists";
		
		/**
		 * <p>the key to the list of all feed lists.
		 */
		public static final String FEED_LISTS_KEY = "newsfeedlists";
		
		/**
		 * <p>The multi settings for the application feeds.
		 */
		public static final String APP_FEEDS_SETTING = "com.motorola.blur.news.NewsAppFeeds";	

		/**
		 * The method to get the feed name setting.  This allows us to correctly calculate the keys for the feed name
		 * settings.
		 * @param index - the number of the feed to get as a setting
		 * @return The settings key for the passed in feed
		 */
		public static final String getFeedNameSetting(int index) {
			// Index 7 gives "chip_feed_7", and a negative index such as -1 gives "chip_feed_-1".
			// No range check is made.
			return CHIP_FEED_SETTING_PREFIX + index;
		}
	}

	public static final class SubscribedFeedMapping implements BaseColumns {	
		/**
		 * No column is UNIQUE, so the same feed, chip and group combination can repeat. The
		 * subscription column here is "subscription_id", while Feeds stores its own as "sub_id".
		 */
		public static final String CREATE_STATEMENT = "create table if not exists " + SubscribedFeedMapping.TABLE_NAME + " ("
				+ _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " 
				+ SubscribedFeedMapping.FEED_ID + " INTEGER, "
				+ SubscribedFeedMapping.CHIP_ID + " INTEGER, " 
				+ SubscribedFeedMapping.GROUP_ID + " INTEGER, " 
				+ SubscribedFeedMapping.SUBSCRIPTION_ID + " INTEGER " 
				+ ");";
		
		/**
		 * The MIME type of the subscribed feed mapping subdirectory name without a specific id.
		 */
		public static final String CONTENT_TYPE =
				"vnd.android.cursor.dir/vnd.motorola.blur.news.subscribed_feed_mapping";
		
		/**
		 * The MIME type of the subscribed feed mapping subdirectory name with a specific id.
		 */
		public static final String CONTENT_ITEM_TYPE =
				"vnd.android.cursor.item/vnd.motorola.blur.news.subscribed_feed_mapping";

		
		/**
		 * The subpath of all the subscribed feed mapping table.
		 */
		public static final Uri CONTENT_URI =
			Uri.withAppendedPath(News.CONTENT_URI, SubscribedFeedMapping.TABLE_NAME);

		/**
		 * The old table name
		 */
		public static final String OLD_TABLE_NAME = "feeds_to_chips";

		/**
		 * The key to delete or get this chip id
		 */
		public static final String CHIP_ID = "chip_id";
		/**
		 * The key to delete or get this feed id
		 */
		public static final String FEED_ID = "feed_id";
		/**
		 * The key to delete or get this group id
		 */
		public static final String GROUP_ID = "group_id";
		/**
		 * The key to delete or get a subscription id
		 */
		public static final String SUBSCRIPTION_ID = "subscription_id";
		
		/**
		 * The subscribed feed mapping table name
		 */
		public static final String TABLE_NAME = "subscribed_feed_mapping";	
	}

	public enum TypeProjection {
		_ID(Types._ID, 0), 
		NAME(Types.NAME, 1), 
		DISPLAY_NAME(Types.DISPLAY_NAME, 2), 
		DESCRIPTION(Types.DESCRIPTION, 3), 
		BANNER_URL(Types.BANNER_URL, 4),
		BANNER_JPEG(Types.BANNER_JPEG, 5), 
		FAVICON_URL(Types.FAVICON_URL, 6), 
		FAVICON_JPEG(Types.FAVICON_JPEG, 7),	
		TIMESTAMP(Types.TIMESTAMP, 8);

		public String name;
		public int position;

		// Constructor
		private TypeProjection(String name, int position) {
			this.name = name;
			this.position = position;
		}
	 
		/**
		 * This returns the 9 type columns in declaration order, unqualified. Groups also has
		 * columns named banner_url, banner_jpeg, favicon_url and favicon_jpeg, so this projection
		 * is ambiguous in a join with that table.
		 */
		public static String[] getProjection() {
			List<String> list = new ArrayList<String>();
			int i = 0;

			for (TypeProjection val : TypeProjection.values()) {
				list.add(val.name);
				i++;
			}

			return list.toArray(new String[i]);
		}
	}

	public static final class Types implements BaseColumns {

		
		/**
		 * type_name is UNIQUE, so inserting a second type with the same non-null name fails with a
		 * constraint error.
		 */
		public static final String CREATE_STATEMENT = "create table if not exists " + Types.TABLE_NAME + " ("
				+ _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " 
				+ Types.NAME + " text unique, "
				+ Types.DISPLAY_NAME + " text, "
				+ Types.DESCRIPTION + " text, "
				+ Types.BANNER_URL + " text, "
				+ Types.BANNER_JPEG + " blob, "
				+ Types.FAVICON_URL + " text, "
				+ Types.FAVICON_JPEG + " blob, "
				+ Types.TIMESTAMP + " long"
				+ ");";
		
		/**
		 * The subpath of all the types table..
		 */
		public static final Uri CONTENT_URI =
			Uri.withAppendedPath(News.CONTENT_URI, Types.TABLE_NAME);
		
		/**
		 * The column that holds the key to delete or get the type name from the table
		 */
		public static final String NAME = "type_name";
		
		/**
		 * The column that holds the key to delete or get the type display name from the table
		 */
		public static final String DISPLAY_NAME = "type_display_name";
		/**
		 * The column that holds the key to delete or get the type description from the table
		 */	
		public static final String DESCRIPTION = "type_description";	
		
		/**
		 * The key to delete or get the banner url of the type
		 */	
		public static final String BANNER_URL = "banner_url";

		/**
		 * The key to delete or get the banner image as a jpeg
		 */		
		public static final String BANNER_JPEG = "banner_jpeg";
		
		/**
		 * The key to delete or get the favicon url of the type
		 */	
		public static final String FAVICON_URL = "favicon_url";

		/**
		 * The key to delete or get the favicon image as a jpeg
		 */		
		public static final String FAVICON_JPEG = "favicon_jpeg";


		/**
		 * The last modified date of the type
		 */
		public static final String TIMESTAMP = "timestamp";	
		

		/**
		 * The types table name
		 */
		public static final String TABLE_NAME = "types";
	}

	public static class UnreadArticles {
		
		/**
		 * This line reads ARTICLES_UNREAD_APP before that field is declared. It works only because
		 * the field is a compile-time constant, which Java inlines here. If the value were ever
		 * computed at run time, it would still be null when this initializer runs. The same holds
		 * for WIDGET_UNREAD_CONTENT_URI two lines below.
		 */
		public static final Uri APP_UNREAD_CONTENT_URI = Uri.withAppendedPath(News.CONTENT_URI, UnreadArticles.ARTICLES_UNREAD_APP);
		public static final String ARTICLES_UNREAD_APP = "articles_unread_app";
		
		/**
		 * This is a forward reference to ARTICLES_UNREAD_WIDGET, which is valid only while that
		 * field stays a compile-time constant.
		 */
		public static final Uri WIDGET_UNREAD_CONTENT_URI = Uri.withAppendedPath(News.CONTENT_URI, UnreadArticles.ARTICLES_UNREAD_WIDGET);
		public static final String ARTICLES_UNREAD_WIDGET = "articles_unread_widget";
		
		/**
		 * This is the column name listed as UNREAD_COUNT, the second column, in both unread
		 * projection enums.
		 */
		public static final String NUM_OF_UNREAD = "num_of_unread";
	}

	public enum UnreadProjectionApp {
		/**
		 * Despite the entry name, this selects the mapping table's feed_id, and it comes back
		 * under the column name "feed_id", not "_id".
		 */
		_ID(SubscribedFeedMapping.TABLE_NAME + "." + SubscribedFeedMapping.FEED_ID + " AS " + SubscribedFeedMapping.FEED_ID, 0), 
		UNREAD_COUNT(UnreadArticles.NUM_OF_UNREAD, 1);

		public String name;
		public int position;

		// Constructor
		private UnreadProjectionApp(String name, int position) {
			this.name = name;
			this.position = position;
		}

		public static String[] getProjection() {
			List<String> list = new ArrayList<String>();
			int i = 0;
			for (UnreadProjectionApp val : UnreadProjectionApp.values()) {
				list.add(val.name);
				i++;
			}

			return list.toArray(new String[i]);
		}
	}

	public enum UnreadProjectionWidget {
		/**
		 * Despite the entry name, this selects chip_id, and it comes back under the column name
		 * "chip_id", not "_id".
		 */
		_ID(SubscribedFeedMapping.TABLE_NAME + "." + SubscribedFeedMapping.CHIP_ID + " AS " + SubscribedFeedMapping.CHIP_ID, 0), 
		UNREAD_COUNT(UnreadArticles.NUM_OF_UNREAD, 1);

		public String name;
		public int position;

		// Constructor
		private UnreadProjectionWidget(String name, int position) {
			this.name = name;
			this.position = position;
		}

		public static String[] getProjection() {
			List<String> list = new ArrayList<String>();
			int i = 0;
			for (UnreadProjectionWidget val : UnreadProjectionWidget.values()) {
				list.add(val.name);
				i++;
			}

			return list.toArray(new String[i]);
		}
	}
}
