/*
 * Maps resource names to fixed integer identifiers, sorted into nested holder classes by kind
 * (color, drawable, id, layout, mipmap, plurals, string, xml), so callers name a value as
 * R_2.string.ta_app_name rather than as a bare number. No methods run here: each value is assigned
 * by its field initializer when its nested class is first initialized, and every class has a
 * private constructor, so the classes act only as namespaces. Inside each holder every value
 * shares the same upper 16 bits, and the lower 16 bits rise down the list. Identifiers from
 * different holders therefore never collide.
 */
package com.welvono;

/**
 * Being final with a private constructor, R_2 can be neither subclassed nor instantiated. Callers
 * reach its data only through the static nested classes, for example R_2.layout.activity_main. The
 * enclosing class holds no fields of its own.
 */
public final class R_2 {
    /**
     * Declaring this constructor stops Java from adding an implicit public no-argument one, so
     * only code inside R_2 could call it. Nothing shown here does.
     */
    private R_2() {
    }

    /**
     * Every value in this holder begins with 0x7f06, so the upper half tags the group and the
     * lower half is the entry. For example, ta_primary_dark = 0x7f060350 splits into group 0x7f06
     * and entry 0x0350. The top byte is 0x7f, below 0x80, so each value is a positive Java int.
     * Comparing these values as signed ints therefore gives the same order as comparing them as
     * unsigned.
     */
    public static final class color {

        /**
         * Like every field in these holders, this one is public static but not final. It is not a
         * compile-time constant: readers load it from the field at run time, it cannot be a case
         * label in a switch, and any code can reassign it, which changes what later readers see.
         * Its entry 0x0033 sits far below the ta_ entries that start at 0x0350.
         */
        public static int calendar_date_text_selector = 0x7f060033;
        /**
         * The six ta_primary fields occupy entries 0x0350 to 0x0355 with no gaps, in name order:
         * dark, disable_dark, disable_light, light, pressed_dark, pressed_light. The dark variant
         * comes first in each pair because 'd' sorts before 'l'.
         */
        public static int ta_primary_dark = 0x7f060350;
        public static int ta_primary_disable_dark = 0x7f060351;
        public static int ta_primary_disable_light = 0x7f060352;
        public static int ta_primary_light = 0x7f060353;
        public static int ta_primary_pressed_dark = 0x7f060354;
        public static int ta_primary_pressed_light = 0x7f060355;
        /**
         * The entry jumps from 0x0355 to 0x036d, a step of 0x18, so the values in this holder are
         * not one contiguous run. Code must not compute one color identifier from another by
         * adding an offset.
         */
        public static int ta_surface_tint_dark = 0x7f06036d;
        /**
         * This field sits exactly one above ta_surface_tint_dark (0x036d + 1 = 0x036e), the same
         * dark-then-light order as the ta_primary pairs.
         */
        public static int ta_surface_tint_light = 0x7f06036e;

        /**
         * This constructor hides the default one, as in every holder here, so color exists only to
         * group its static fields.
         */
        private color() {
        }
    }

    /**
     * Every value in this holder begins with 0x7f08, which separates drawables from the 0x7f06
     * colors even where the lower halves are close. For example, ta_ic_other_1 = 0x7f080400 has
     * entry 0x0400, while the highest color entry is 0x036e.
     */
    public static final class drawable {

        /**
         * This is the only drawable name without the ta_ prefix, and its entry 0x00af lies well
         * below the ta_ entries that follow (0x03fd and up).
         */
        public static int ic_16_push_notification = 0x7f0800af;
        /**
         * The launcher background at 0x03fd and foreground at 0x03fe are adjacent, with background
         * first because 'b' sorts before 'f'.
         */
        public static int ta_ic_launcher_background = 0x7f0803fd;
        public static int ta_ic_launcher_foreground = 0x7f0803fe;
        /**
         * The entry steps from 0x03fe to 0x0400, a difference of 2, so even names that sit side by
         * side here do not always have consecutive values.
         */
        public static int ta_ic_other_1 = 0x7f080400;
        public static int ta_ic_other_2 = 0x7f080401;

        /**
         * This constructor is private so the holder cannot be instantiated. Its fields are reached
         * statically, for example R_2.drawable.ta_ic_other_2.
         */
        private drawable() {
        }
    }

    /**
     * Every value in this holder begins with 0x7f09. Unlike the other holders, the names here are
     * in camelCase. They are listed in ASCII order with their values rising.
     */
    public static final class id {

        /**
         * bottomBar at entry 0x00ae and bottomBarDivider at 0x00af are adjacent because a name
         * sorts directly before any longer name it is a prefix of.
         */
        public static int bottomBar = 0x7f0900ae;
        public static int bottomBarDivider = 0x7f0900af;
        public static int container = 0x7f0900f5;
        /**
         * navHostContainer (0x028a) falls between container (0x00f5) and other1 (0x02e5). The
         * three entries are spaced far apart, so identifiers here carry no meaning from their
         * differences.
         */
        public static int navHostContainer = 0x7f09028a;
        public static int other1 = 0x7f0902e5;

        /**
         * This private constructor keeps id a pure namespace for the five fields above.
         */
        private id() {
        }
    }

    /**
     * Holds a single identifier, 0x7f0c001c, whose upper half 0x7f0c marks the layout group and
     * whose entry is 0x001c.
     */
    public static final class layout {
        public static int activity_main = 0x7f0c001c;

        private layout() {
        }
    }

    /**
     * The single value 0x7f0f0000 has entry 0x0000, which shows an entry index can be zero. The
     * whole identifier is still nonzero because the upper half 0x7f0f is set. Code that treats a
     * zero lower half as "absent" would misread this field.
     */
    public static final class mipmap {
        public static int ta_ic_launcher = 0x7f0f0000;

        private mipmap() {
        }
    }

    /**
     * Every value in this holder begins with 0x7f11, and the entries run from 0x0001 to 0x0017
     * without gaps. That gives 23 fields, matching 0x17 = 23. Numbering here starts at 1, not 0.
     */
    public static final class plurals {
        /**
         * ta_adults_count and ta_age_count are adjacent (0x0001, 0x0002) because "ad" sorts before
         * "ag", even though both share the prefix "ta_a".
         */
        public static int ta_adults_count = 0x7f110001;
        public static int ta_age_count = 0x7f110002;
        public static int ta_cheapest_transfer_count = 0x7f110003;
        public static int ta_children_count = 0x7f110004;
        public static int ta_days_count = 0x7f110005;
        public static int ta_filters_count = 0x7f110006;
        public static int ta_hotel_filters_success_button = 0x7f110007;
        /**
         * ta_hotel_rating_based_on (0x0008) sorts before
         * ta_hotel_rooms_filter_dialog_success_button (0x0009) because after "ta_hotel_r" the
         * letter 'a' precedes 'o'.
         */
        public static int ta_hotel_rating_based_on = 0x7f110008;
        public static int ta_hotel_rooms_filter_dialog_success_button = 0x7f110009;
        public static int ta_hotels_option_available = 0x7f11000a;
        public static int ta_hotels_option_bedrooms = 0x7f11000b;
        public static int ta_hotels_search_property_types_count = 0x7f11000c;
        public static int ta_hotels_search_results_rating = 0x7f11000d;
        /**
         * ta_nights at 0x000e comes right before ta_nights_count at 0x000f because a name sorts
         * ahead of any longer name that begins with it.
         */
        public static int ta_nights = 0x7f11000e;
        public static int ta_nights_count = 0x7f11000f;
        public static int ta_passengers_count = 0x7f110010;
        public static int ta_rooms = 0x7f110011;
        public static int ta_search_results_seats_available = 0x7f110012;
        public static int ta_seller_baggage_with_weight_text = 0x7f110013;
        public static int ta_seller_baggage_without_weight_text = 0x7f110014;
        public static int ta_seller_handbag_with_weight_text = 0x7f110015;
        public static int ta_seller_handbag_without_weight_text = 0x7f110016;
        /**
         * As the last plural its entry is 0x0017. Appending a field here under the same scheme
         * would need the next free entry in the 0x7f11 group so that it does not reuse an existing
         * value.
         */
        public static int ta_transfer_count_0 = 0x7f110017;

        /**
         * This private constructor leaves plurals usable only through its static fields.
         */
        private plurals() {
        }
    }

    /**
     * This is the largest holder. Every value begins with 0x7f13, with entries from 0x002f up to
     * 0x02ae. The lowercase class name does not clash with java.lang.String, because Java names
     * are case-sensitive. From inside this package, though, a reader must qualify it as
     * R_2.string.
     */
    public static final class string {

        /**
         * The first entry, 0x002f, stands alone. The next value, 0x0048, is 0x19 higher, so the
         * non-ta_ names at the top do not form one run.
         */
        public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f13002f;
        public static int firebase_database_url = 0x7f130048;
        public static int gcm_defaultSenderId = 0x7f130049;
        public static int google_admob_app_id = 0x7f13004a;
        public static int google_api_key = 0x7f13004b;
        public static int google_app_id = 0x7f13004c;
        public static int google_crash_reporting_api_key = 0x7f13004d;
        public static int google_maps_api_key = 0x7f13004e;
        public static int google_storage_bucket = 0x7f13004f;
        /**
         * project_id at 0x00be is followed by the first ta_ entry at 0x00c6, a gap of 8. The 'p'
         * of project_id sorts before the 't' of the ta_ names.
         */
        public static int project_id = 0x7f1300be;
        /**
         * The ta_ block starts here at entry 0x00c6 and continues without gaps through
         * ta_zero_data_title at 0x02a9. That is 0x02a9 − 0x00c6 + 1 = 484 fields. Inside the
         * block, any field's value is the block's first value plus its position counted from zero.
         */
        public static int ta_about_app_button_text = 0x7f1300c6;
        public static int ta_about_app_subtitle = 0x7f1300c7;
        public static int ta_age_zero = 0x7f1300c8;
        public static int ta_agencies_title = 0x7f1300c9;
        public static int ta_airlines_title = 0x7f1300ca;
        public static int ta_airport_change = 0x7f1300cb;
        public static int ta_airports_title = 0x7f1300cc;
        public static int ta_aparthotel = 0x7f1300cd;
        public static int ta_aparthotels = 0x7f1300ce;
        public static int ta_apartment = 0x7f1300cf;
        public static int ta_apartments = 0x7f1300d0;
        public static int ta_app_description = 0x7f1300d1;
        public static int ta_app_name = 0x7f1300d2;
        public static int ta_appbar_subtitle = 0x7f1300d3;
        public static int ta_appbar_title = 0x7f1300d4;
        /**
         * ta_bb (0x00d5) sits before ta_bbs (0x00d6) and ta_business (0x00d7). Compared character
         * by character, "bb" < "bbs" < "bu".
         */
        public static int ta_bb = 0x7f1300d5;
        public static int ta_bbs = 0x7f1300d6;
        public static int ta_business = 0x7f1300d7;
        public static int ta_calendar_departure_date = 0x7f1300d8;
        public static int ta_calendar_select_btn_empty = 0x7f1300d9;
        public static int ta_calendar_select_btn_one_date = 0x7f1300da;
        public static int ta_calendar_select_btn_two_dates = 0x7f1300db;
        public static int ta_calendar_title = 0x7f1300dc;
        public static int ta_chart_button_text = 0x7f1300dd;
        public static int ta_close = 0x7f1300de;
        public static int ta_confidentiality = 0x7f1300df;
        public static int ta_country_search_hint = 0x7f1300e0;
        public static int ta_country_search_zero_data_title = 0x7f1300e1;
        /**
         * The upper-case currency codes sort before lower-case suffixes because 'E' (0x45), 'R'
         * and 'U' (0x55) are all below 'a' (0x61). EUR, RUB and USD take entries 0x00e2 to 0x00e4,
         * ahead of ta_currency_auto_selected_title at 0x00e5.
         */
        public static int ta_currency_EUR = 0x7f1300e2;
        public static int ta_currency_RUB = 0x7f1300e3;
        public static int ta_currency_USD = 0x7f1300e4;
        public static int ta_currency_auto_selected_title = 0x7f1300e5;
        public static int ta_currency_fragment_title = 0x7f1300e6;
        public static int ta_currency_item_show_all = 0x7f1300e7;
        public static int ta_currency_search_hint = 0x7f1300e8;
        public static int ta_currency_search_zero_data_subtitle = 0x7f1300e9;
        public static int ta_currency_search_zero_data_title = 0x7f1300ea;
        public static int ta_date_error_description = 0x7f1300eb;
        public static int ta_date_error_title = 0x7f1300ec;
        /**
         * ta_dates_string (0x00ed) comes after ta_date_error_title (0x00ec). After "ta_date", '_'
         * (0x5f) is below 's' (0x73), so every ta_date_ name precedes ta_dates_.
         */
        public static int ta_dates_string = 0x7f1300ed;
        public static int ta_default_zero_data_subtitle = 0x7f1300ee;
        public static int ta_default_zero_data_title = 0x7f1300ef;
        public static int ta_depart_time_default = 0x7f1300f0;
        public static int ta_depart_time_title = 0x7f1300f1;
        public static int ta_depart_title = 0x7f1300f2;
        public static int ta_done = 0x7f1300f3;
        public static int ta_done_button_text = 0x7f1300f4;
        public static int ta_dot_on_map_title = 0x7f1300f5;
        public static int ta_economy = 0x7f1300f6;
        public static int ta_empty_transfer = 0x7f1300f7;
        public static int ta_favorites_title = 0x7f1300f8;
        public static int ta_filter_one_transfer = 0x7f1300f9;
        public static int ta_filter_transfer_count = 0x7f1300fa;
        public static int ta_filters_agents_title = 0x7f1300fb;
        public static int ta_filters_airlines_airlines_title = 0x7f1300fc;
        public static int ta_filters_airlines_alliances_title = 0x7f1300fd;
        public static int ta_filters_airlines_title = 0x7f1300fe;
        public static int ta_filters_airports_apply = 0x7f1300ff;
        public static int ta_filters_airports_back_arrive = 0x7f130100;
        public static int ta_filters_airports_back_depart = 0x7f130101;
        public static int ta_filters_airports_select_all = 0x7f130102;
        public static int ta_filters_airports_title = 0x7f130103;
        public static int ta_filters_airports_to_arrive = 0x7f130104;
        public static int ta_filters_airports_to_depart = 0x7f130105;
        public static int ta_filters_airports_transfer = 0x7f130106;
        public static int ta_filters_all = 0x7f130107;
        public static int ta_filters_apply = 0x7f130108;
        public static int ta_filters_button_text = 0x7f130109;
        public static int ta_filters_hotel_chain_title = 0x7f13010a;
        public static int ta_filters_no_transfer = 0x7f13010b;
        public static int ta_filters_price_from = 0x7f13010c;
        public static int ta_filters_reset = 0x7f13010d;
        public static int ta_filters_selection_count = 0x7f13010e;
        public static int ta_filters_time_hours_only = 0x7f13010f;
        public static int ta_filters_time_minutes = 0x7f130110;
        public static int ta_filters_title = 0x7f130111;
        public static int ta_filters_transfer_airports_title = 0x7f130112;
        public static int ta_filters_transfer_duration_hours_only = 0x7f130113;
        public static int ta_filters_transfer_duration_minutes = 0x7f130114;
        public static int ta_first_class = 0x7f130115;
        public static int ta_flight_direction = 0x7f130116;
        public static int ta_flight_duration_full = 0x7f130117;
        public static int ta_flight_duration_hours_only = 0x7f130118;
        public static int ta_flight_duration_minutes_only = 0x7f130119;
        public static int ta_flight_time_difference = 0x7f13011a;
        public static int ta_flight_time_full = 0x7f13011b;
        public static int ta_flight_time_hours_only = 0x7f13011c;
        public static int ta_flight_time_minutes_only = 0x7f13011d;
        public static int ta_flight_time_title = 0x7f13011e;
        public static int ta_flights_tab = 0x7f13011f;
        public static int ta_flights_webview_exit_dialog_cancel_button = 0x7f130120;
        public static int ta_flights_webview_exit_dialog_ok_button = 0x7f130121;
        public static int ta_flights_webview_exit_dialog_title = 0x7f130122;
        public static int ta_guest = 0x7f130123;
        public static int ta_guests = 0x7f130124;
        public static int ta_guests_string = 0x7f130125;
        public static int ta_hostel = 0x7f130126;
        public static int ta_hostels = 0x7f130127;
        /**
         * ta_hotel at entry 0x0128 is the shortest hotel name, so it comes before every longer
         * name that starts with "ta_hotel".
         */
        public static int ta_hotel = 0x7f130128;
        /**
         * The double underscore sorts before "ta_hotel_about" because '_' (0x5f) is below 'a'
         * (0x61). As a result, the three ta_hotel__rooms fields take 0x0129 to 0x012b, between
         * ta_hotel and ta_hotel_about_hotel_block_title at 0x012c.
         */
        public static int ta_hotel__rooms_filter_dialog_bed_type_title = 0x7f130129;
        public static int ta_hotel__rooms_filter_dialog_button = 0x7f13012a;
        public static int ta_hotel__rooms_filter_dialog_grouping_title = 0x7f13012b;
        public static int ta_hotel_about_hotel_block_title = 0x7f13012c;
        public static int ta_hotel_about_hotel_check_in = 0x7f13012d;
        public static int ta_hotel_about_hotel_check_out = 0x7f13012e;
        public static int ta_hotel_about_hotel_language_amenities = 0x7f13012f;
        public static int ta_hotel_about_hotel_price_group = 0x7f130130;
        public static int ta_hotel_about_hotel_type_hotel = 0x7f130131;
        public static int ta_hotel_about_hotel_year_opened = 0x7f130132;
        public static int ta_hotel_about_hotel_year_renovated = 0x7f130133;
        public static int ta_hotel_all_proposals_button = 0x7f130134;
        public static int ta_hotel_all_reviews_button = 0x7f130135;
        public static int ta_hotel_book_button = 0x7f130136;
        public static int ta_hotel_filters_agencies_all = 0x7f130137;
        public static int ta_hotel_filters_agencies_title = 0x7f130138;
        public static int ta_hotel_filters_any = 0x7f130139;
        public static int ta_hotel_filters_atmosphere = 0x7f13013a;
        public static int ta_hotel_filters_cost = 0x7f13013b;
        public static int ta_hotel_filters_distance_km = 0x7f13013c;
        public static int ta_hotel_filters_distance_km_max = 0x7f13013d;
        public static int ta_hotel_filters_distance_m = 0x7f13013e;
        public static int ta_hotel_filters_distance_m_max = 0x7f13013f;
        public static int ta_hotel_filters_distance_to_anu_subway = 0x7f130140;
        public static int ta_hotel_filters_distance_to_center = 0x7f130141;
        public static int ta_hotel_filters_districts_all = 0x7f130142;
        public static int ta_hotel_filters_districts_title = 0x7f130143;
        public static int ta_hotel_filters_extra_title = 0x7f130144;
        public static int ta_hotel_filters_hide_common_rooms = 0x7f130145;
        public static int ta_hotel_filters_hide_no_available_rooms = 0x7f130146;
        public static int ta_hotel_filters_hotel_amenities = 0x7f130147;
        public static int ta_hotel_filters_hotel_popularity = 0x7f130148;
        public static int ta_hotel_filters_hotels_nets_all = 0x7f130149;
        public static int ta_hotel_filters_hotels_nets_title = 0x7f13014a;
        public static int ta_hotel_filters_housing_type_title = 0x7f13014b;
        public static int ta_hotel_filters_location = 0x7f13014c;
        public static int ta_hotel_filters_no_hotels = 0x7f13014d;
        public static int ta_hotel_filters_payment = 0x7f13014e;
        public static int ta_hotel_filters_rating = 0x7f13014f;
        public static int ta_hotel_filters_rating_range = 0x7f130150;
        public static int ta_hotel_filters_recommend = 0x7f130151;
        public static int ta_hotel_filters_reset = 0x7f130152;
        public static int ta_hotel_filters_rewiews = 0x7f130153;
        public static int ta_hotel_filters_room_amenities_title = 0x7f130154;
        public static int ta_hotel_filters_search_choose_on_map = 0x7f130155;
        public static int ta_hotel_filters_search_hotel = 0x7f130156;
        public static int ta_hotel_filters_search_hotel_hint = 0x7f130157;
        public static int ta_hotel_filters_sort = 0x7f130158;
        public static int ta_hotel_filters_stars_count = 0x7f130159;
        public static int ta_hotel_filters_toolbar_title = 0x7f13015a;
        public static int ta_hotel_hotel_amenities_block_title = 0x7f13015b;
        public static int ta_hotel_location_block_title = 0x7f13015c;
        public static int ta_hotel_map_dialog_category_airport = 0x7f13015d;
        public static int ta_hotel_map_dialog_category_beach = 0x7f13015e;
        public static int ta_hotel_map_dialog_category_business = 0x7f13015f;
        public static int ta_hotel_map_dialog_category_city_center = 0x7f130160;
        public static int ta_hotel_map_dialog_category_metro_station = 0x7f130161;
        public static int ta_hotel_map_dialog_category_shopping = 0x7f130162;
        public static int ta_hotel_map_dialog_category_sight = 0x7f130163;
        public static int ta_hotel_map_dialog_category_ski_lift = 0x7f130164;
        public static int ta_hotel_map_dialog_category_train_station = 0x7f130165;
        public static int ta_hotel_map_dialog_distance_km = 0x7f130166;
        public static int ta_hotel_map_dialog_distance_m = 0x7f130167;
        public static int ta_hotel_map_dialog_title = 0x7f130168;
        public static int ta_hotel_photos = 0x7f130169;
        public static int ta_hotel_rating_block_title = 0x7f13016a;
        public static int ta_hotel_reviews_block_title = 0x7f13016b;
        public static int ta_hotel_reviews_header_description = 0x7f13016c;
        public static int ta_hotel_reviews_header_title = 0x7f13016d;
        public static int ta_hotel_reviews_toolbar_title = 0x7f13016e;
        public static int ta_hotel_room_amenities_block_title = 0x7f13016f;
        public static int ta_hotel_rooms_choose_button = 0x7f130170;
        public static int ta_hotel_rooms_filter_dialog_agents = 0x7f130171;
        public static int ta_hotel_rooms_filter_dialog_disable_common_filters = 0x7f130172;
        public static int ta_hotel_rooms_filter_dialog_no_hotels = 0x7f130173;
        public static int ta_hotel_rooms_filter_dialog_prices = 0x7f130174;
        public static int ta_hotel_rooms_filter_dialog_rooms = 0x7f130175;
        public static int ta_hotel_rooms_filter_dialog_show_all_results_without_filters = 0x7f130176;
        public static int ta_hotel_rooms_other_rooms = 0x7f130177;
        public static int ta_hotel_rooms_title = 0x7f130178;
        public static int ta_hotel_show_on_map_button = 0x7f130179;
        public static int ta_hotel_sort_distance_to = 0x7f13017a;
        public static int ta_hotel_sort_gaining_popularity = 0x7f13017b;
        public static int ta_hotel_sort_popularity = 0x7f13017c;
        public static int ta_hotel_sort_price = 0x7f13017d;
        public static int ta_hotel_sort_ratings = 0x7f13017e;
        public static int ta_hotel_sort_recommend = 0x7f13017f;
        public static int ta_hotel_sort_title = 0x7f130180;
        /**
         * ta_hotels (0x0181) follows every ta_hotel_ name. After "ta_hotel", '_' (0x5f) is below
         * 's' (0x73), so all ta_hotel_ entries end before the ta_hotels group begins.
         */
        public static int ta_hotels = 0x7f130181;
        public static int ta_hotels_appbar_subtitle = 0x7f130182;
        public static int ta_hotels_calendar_information_dialog_message = 0x7f130183;
        public static int ta_hotels_calendar_information_dialog_title = 0x7f130184;
        public static int ta_hotels_calendar_select_button = 0x7f130185;
        public static int ta_hotels_calendar_select_button_one_date = 0x7f130186;
        public static int ta_hotels_calendar_select_button_two_dates = 0x7f130187;
        public static int ta_hotels_calendar_title = 0x7f130188;
        public static int ta_hotels_distance_km = 0x7f130189;
        public static int ta_hotels_distance_m = 0x7f13018a;
        public static int ta_hotels_distance_to_center = 0x7f13018b;
        public static int ta_hotels_distance_to_center_without_name = 0x7f13018c;
        public static int ta_hotels_geo_position_error = 0x7f13018d;
        public static int ta_hotels_guests_adults_description = 0x7f13018e;
        public static int ta_hotels_guests_adults_title = 0x7f13018f;
        /**
         * The four ta_hotels_guests_children_N fields take consecutive entries 0x0190 to 0x0193 in
         * digit order. Their values differ by exactly 1, though nothing here requires callers to
         * compute them that way.
         */
        public static int ta_hotels_guests_children_1 = 0x7f130190;
        public static int ta_hotels_guests_children_2 = 0x7f130191;
        public static int ta_hotels_guests_children_3 = 0x7f130192;
        public static int ta_hotels_guests_children_4 = 0x7f130193;
        public static int ta_hotels_guests_children_description = 0x7f130194;
        public static int ta_hotels_guests_children_title = 0x7f130195;
        public static int ta_hotels_guests_title = 0x7f130196;
        public static int ta_hotels_invalid_date_title = 0x7f130197;
        public static int ta_hotels_option_air_conditioner = 0x7f130198;
        public static int ta_hotels_option_all_inclusive = 0x7f130199;
        public static int ta_hotels_option_balcony = 0x7f13019a;
        public static int ta_hotels_option_beds_double = 0x7f13019b;
        public static int ta_hotels_option_beds_twin = 0x7f13019c;
        public static int ta_hotels_option_breackfast_included = 0x7f13019d;
        public static int ta_hotels_option_can_smoke = 0x7f13019e;
        public static int ta_hotels_option_cant_smoke = 0x7f13019f;
        public static int ta_hotels_option_card_required = 0x7f1301a0;
        public static int ta_hotels_option_fan = 0x7f1301a1;
        public static int ta_hotels_option_free_cancelation = 0x7f1301a2;
        public static int ta_hotels_option_free_wifi = 0x7f1301a3;
        public static int ta_hotels_option_full_board = 0x7f1301a4;
        public static int ta_hotels_option_half_board = 0x7f1301a5;
        public static int ta_hotels_option_pay_later = 0x7f1301a6;
        public static int ta_hotels_option_pay_now = 0x7f1301a7;
        public static int ta_hotels_option_penthouse = 0x7f1301a8;
        public static int ta_hotels_option_private_pool = 0x7f1301a9;
        public static int ta_hotels_option_shared_bathroom = 0x7f1301aa;
        public static int ta_hotels_option_terrace = 0x7f1301ab;
        public static int ta_hotels_option_ultra_all_inclusive = 0x7f1301ac;
        public static int ta_hotels_option_with_deposit = 0x7f1301ad;
        public static int ta_hotels_option_without_breakfast = 0x7f1301ae;
        public static int ta_hotels_option_without_cancelation = 0x7f1301af;
        public static int ta_hotels_option_without_card_required = 0x7f1301b0;
        public static int ta_hotels_option_without_deposit = 0x7f1301b1;
        public static int ta_hotels_search_airports_title = 0x7f1301b2;
        public static int ta_hotels_search_already_searched = 0x7f1301b3;
        public static int ta_hotels_search_button = 0x7f1301b4;
        public static int ta_hotels_search_cities_title = 0x7f1301b5;
        public static int ta_hotels_search_city_or_hotel = 0x7f1301b6;
        public static int ta_hotels_search_city_or_hotel_hint = 0x7f1301b7;
        public static int ta_hotels_search_hotels_title = 0x7f1301b8;
        public static int ta_hotels_search_my_location = 0x7f1301b9;
        public static int ta_hotels_search_next_to_you = 0x7f1301ba;
        public static int ta_hotels_search_not_available_title = 0x7f1301bb;
        public static int ta_hotels_search_period_dates = 0x7f1301bc;
        public static int ta_hotels_search_permission_negative_button = 0x7f1301bd;
        public static int ta_hotels_search_permission_positve_button = 0x7f1301be;
        public static int ta_hotels_search_permission_positve_button_rationale = 0x7f1301bf;
        public static int ta_hotels_search_permission_subtitle = 0x7f1301c0;
        public static int ta_hotels_search_permission_title = 0x7f1301c1;
        public static int ta_hotels_search_permission_title_rationale = 0x7f1301c2;
        public static int ta_hotels_search_point_on_map = 0x7f1301c3;
        public static int ta_hotels_search_pois_title = 0x7f1301c4;
        public static int ta_hotels_search_results_distance_from_center_km = 0x7f1301c5;
        public static int ta_hotels_search_results_distance_from_center_m = 0x7f1301c6;
        public static int ta_hotels_search_results_empty_hotel = 0x7f1301c7;
        public static int ta_hotels_search_results_for_night = 0x7f1301c8;
        public static int ta_hotels_search_results_loading_prices = 0x7f1301c9;
        public static int ta_hotels_search_results_loading_text = 0x7f1301ca;
        public static int ta_hotels_search_results_no_rooms = 0x7f1301cb;
        public static int ta_hotels_search_results_not_refundable = 0x7f1301cc;
        public static int ta_hotels_search_results_refundable = 0x7f1301cd;
        public static int ta_hotels_search_results_zero_data_subtitle = 0x7f1301ce;
        public static int ta_hotels_search_results_zero_data_title = 0x7f1301cf;
        public static int ta_hotels_search_title = 0x7f1301d0;
        public static int ta_hotels_search_was_searched_title = 0x7f1301d1;
        public static int ta_hotels_suggests_title = 0x7f1301d2;
        public static int ta_hotels_tab = 0x7f1301d3;
        public static int ta_hotels_webview_exit_dialog_cancel_button = 0x7f1301d4;
        public static int ta_hotels_webview_exit_dialog_ok_button = 0x7f1301d5;
        public static int ta_hotels_webview_exit_dialog_title = 0x7f1301d6;
        public static int ta_hotels_zero_data_subtitle = 0x7f1301d7;
        public static int ta_hotels_zero_data_title = 0x7f1301d8;
        public static int ta_iata_error_description = 0x7f1301d9;
        public static int ta_iata_error_title = 0x7f1301da;
        /**
         * ta_info_airport_change_subtitle (0x01db) comes before subtitle1 to subtitle3 (0x01dc to
         * 0x01de) because it is their common prefix.
         */
        public static int ta_info_airport_change_subtitle = 0x7f1301db;
        public static int ta_info_airport_change_subtitle1 = 0x7f1301dc;
        public static int ta_info_airport_change_subtitle2 = 0x7f1301dd;
        public static int ta_info_airport_change_subtitle3 = 0x7f1301de;
        public static int ta_info_airport_change_title = 0x7f1301df;
        public static int ta_info_fast_transfer_subtitle = 0x7f1301e0;
        public static int ta_info_fast_transfer_subtitle1 = 0x7f1301e1;
        public static int ta_info_fast_transfer_subtitle2 = 0x7f1301e2;
        public static int ta_info_fast_transfer_subtitle3 = 0x7f1301e3;
        public static int ta_info_fast_transfer_subtitle4 = 0x7f1301e4;
        public static int ta_info_fast_transfer_title = 0x7f1301e5;
        public static int ta_info_feedback_subject = 0x7f1301e6;
        public static int ta_info_item_about_app = 0x7f1301e7;
        public static int ta_info_item_confidential = 0x7f1301e8;
        public static int ta_info_item_contact_us = 0x7f1301e9;
        public static int ta_info_item_favorites = 0x7f1301ea;
        public static int ta_info_item_prices_display = 0x7f1301eb;
        public static int ta_info_item_rate_app = 0x7f1301ec;
        public static int ta_info_item_region_settings = 0x7f1301ed;
        public static int ta_info_item_share_app = 0x7f1301ee;
        public static int ta_info_night_transfer_subtitle = 0x7f1301ef;
        public static int ta_info_night_transfer_title = 0x7f1301f0;
        public static int ta_info_other_item_title = 0x7f1301f1;
        public static int ta_info_personal_item_title = 0x7f1301f2;
        public static int ta_info_title = 0x7f1301f3;
        public static int ta_info_visa_subtitle = 0x7f1301f4;
        public static int ta_info_visa_title = 0x7f1301f5;
        public static int ta_invalid_date_title = 0x7f1301f6;
        public static int ta_language_search_zero_data_title = 0x7f1301f7;
        public static int ta_layover_filter_title = 0x7f1301f8;
        public static int ta_link_error_description = 0x7f1301f9;
        public static int ta_link_error_title = 0x7f1301fa;
        public static int ta_list_button_text = 0x7f1301fb;
        public static int ta_loading_city = 0x7f1301fc;
        public static int ta_lodge = 0x7f1301fd;
        public static int ta_lodges = 0x7f1301fe;
        public static int ta_luggage = 0x7f1301ff;
        public static int ta_luggage_information_dialog_subtitle = 0x7f130200;
        public static int ta_luggage_information_dialog_title = 0x7f130201;
        public static int ta_luggage_title = 0x7f130202;
        public static int ta_motel = 0x7f130203;
        public static int ta_motels = 0x7f130204;
        public static int ta_night_transfer = 0x7f130205;
        public static int ta_no_airports_change_title = 0x7f130206;
        public static int ta_no_night_transfer_title = 0x7f130207;
        public static int ta_no_transfer = 0x7f130208;
        public static int ta_on_map_button_text = 0x7f130209;
        public static int ta_other_title = 0x7f13020a;
        public static int ta_partner_url = 0x7f13020b;
        public static int ta_passengers_adults = 0x7f13020c;
        public static int ta_passengers_adults_description = 0x7f13020d;
        public static int ta_passengers_and_type = 0x7f13020e;
        public static int ta_passengers_babies = 0x7f13020f;
        public static int ta_passengers_babies_description = 0x7f130210;
        public static int ta_passengers_children = 0x7f130211;
        public static int ta_passengers_children_description = 0x7f130212;
        public static int ta_passengers_flight_type_title = 0x7f130213;
        public static int ta_passengers_info_text = 0x7f130214;
        public static int ta_passengers_title = 0x7f130215;
        public static int ta_policy_url = 0x7f130216;
        public static int ta_price_chart_depart_to = 0x7f130217;
        public static int ta_price_chart_direct_flights_only = 0x7f130218;
        public static int ta_price_chart_find_from = 0x7f130219;
        public static int ta_price_chart_find_no_price = 0x7f13021a;
        public static int ta_price_chart_no_price = 0x7f13021b;
        public static int ta_price_chart_price_from = 0x7f13021c;
        public static int ta_price_chart_return_to = 0x7f13021d;
        public static int ta_price_chart_to_city = 0x7f13021e;
        public static int ta_price_chart_with_luggage = 0x7f13021f;
        public static int ta_price_display_flight_all = 0x7f130220;
        public static int ta_price_display_flight_single = 0x7f130221;
        public static int ta_price_display_flight_title = 0x7f130222;
        public static int ta_price_display_hotel_all = 0x7f130223;
        public static int ta_price_display_hotel_single = 0x7f130224;
        public static int ta_price_display_hotel_title = 0x7f130225;
        public static int ta_price_display_title = 0x7f130226;
        public static int ta_price_info_text = 0x7f130227;
        public static int ta_price_title = 0x7f130228;
        public static int ta_recheck_baggage = 0x7f130229;
        public static int ta_recheck_baggage_last_paragraph = 0x7f13022a;
        public static int ta_recheck_baggage_subtitle = 0x7f13022b;
        public static int ta_recheck_baggage_subtitle1 = 0x7f13022c;
        public static int ta_recheck_baggage_subtitle2 = 0x7f13022d;
        public static int ta_recheck_baggage_subtitle3 = 0x7f13022e;
        public static int ta_recheck_baggage_subtitle4 = 0x7f13022f;
        /**
         * subtitle_5 follows subtitle4 because '4' (0x34) is below '_' (0x5f). It therefore takes
         * 0x0230, just after ta_recheck_baggage_subtitle4 at 0x022f.
         */
        public static int ta_recheck_baggage_subtitle_5 = 0x7f130230;
        public static int ta_recheck_baggage_title = 0x7f130231;
        public static int ta_region_settings_item_app_language = 0x7f130232;
        public static int ta_region_settings_item_country = 0x7f130233;
        public static int ta_region_settings_item_currency = 0x7f130234;
        public static int ta_region_settings_subtitle = 0x7f130235;
        public static int ta_resort = 0x7f130236;
        public static int ta_resorts = 0x7f130237;
        public static int ta_return_time_title = 0x7f130238;
        public static int ta_return_title = 0x7f130239;
        public static int ta_room_photos = 0x7f13023a;
        public static int ta_search_airports_item_name = 0x7f13023b;
        public static int ta_search_arrival = 0x7f13023c;
        public static int ta_search_arrival_date = 0x7f13023d;
        public static int ta_search_button = 0x7f13023e;
        public static int ta_search_dates = 0x7f13023f;
        public static int ta_search_departure = 0x7f130240;
        public static int ta_search_departure_date = 0x7f130241;
        public static int ta_search_hint = 0x7f130242;
        public static int ta_search_near_arports_title = 0x7f130243;
        public static int ta_search_result_straight_flight_show_less = 0x7f130244;
        public static int ta_search_result_straight_flight_show_more = 0x7f130245;
        public static int ta_search_result_straight_flight_title = 0x7f130246;
        public static int ta_search_results_airport_change = 0x7f130247;
        /**
         * This name is used exactly as spelled, including its capital I. Its entry 0x0248 falls
         * between airport_change (0x0247) and loading_text (0x0249).
         */
        public static int ta_search_results_last_Item_text = 0x7f130248;
        public static int ta_search_results_loading_text = 0x7f130249;
        public static int ta_search_results_night_transfer = 0x7f13024a;
        public static int ta_search_results_popop_negative = 0x7f13024b;
        public static int ta_search_results_popop_positive = 0x7f13024c;
        public static int ta_search_results_popop_subtitle = 0x7f13024d;
        public static int ta_search_results_popop_title = 0x7f13024e;
        public static int ta_search_results_recheck_baggage = 0x7f13024f;
        public static int ta_search_results_short_layover = 0x7f130250;
        public static int ta_search_results_visa_rules = 0x7f130251;
        public static int ta_search_results_zero_data_subtitle = 0x7f130252;
        public static int ta_search_results_zero_data_title = 0x7f130253;
        public static int ta_search_title = 0x7f130254;
        public static int ta_search_was_searched_title = 0x7f130255;
        public static int ta_select_hotel_distance_to_airports = 0x7f130256;
        public static int ta_select_hotel_distance_to_any_subway = 0x7f130257;
        public static int ta_select_hotel_distance_to_map_point = 0x7f130258;
        public static int ta_select_hotel_distance_to_search_point = 0x7f130259;
        public static int ta_select_hotel_distance_to_title = 0x7f13025a;
        public static int ta_select_hotel_distance_to_train_stations = 0x7f13025b;
        public static int ta_seller_handbag_dimensions = 0x7f13025c;
        public static int ta_seller_no_baggage = 0x7f13025d;
        public static int ta_seller_no_hand_luggage = 0x7f13025e;
        public static int ta_sellers_back = 0x7f13025f;
        public static int ta_sellers_btn_buy = 0x7f130260;
        public static int ta_sellers_only_luggage_title = 0x7f130261;
        public static int ta_sellers_subtitle = 0x7f130262;
        public static int ta_sellers_there = 0x7f130263;
        public static int ta_sellers_title = 0x7f130264;
        public static int ta_share = 0x7f130265;
        public static int ta_share_deeplink = 0x7f130266;
        public static int ta_short_layover = 0x7f130267;
        public static int ta_sorting_filters_depart = 0x7f130268;
        public static int ta_sorting_filters_flight_time = 0x7f130269;
        public static int ta_sorting_filters_popularity = 0x7f13026a;
        public static int ta_sorting_filters_price = 0x7f13026b;
        public static int ta_sorting_filters_rating = 0x7f13026c;
        public static int ta_sorting_filters_recommend = 0x7f13026d;
        public static int ta_sorting_filters_return = 0x7f13026e;
        public static int ta_sorting_filters_title = 0x7f13026f;
        public static int ta_sorting_filters_transfer_time = 0x7f130270;
        public static int ta_sorting_title = 0x7f130271;
        public static int ta_tab_flights = 0x7f130272;
        public static int ta_tab_hotels = 0x7f130273;
        public static int ta_tab_info = 0x7f130274;
        public static int ta_tab_other = 0x7f130275;
        public static int ta_ticket_card_more = 0x7f130276;
        public static int ta_ticket_card_not_available = 0x7f130277;
        public static int ta_ticket_card_not_available_dialog_negative = 0x7f130278;
        public static int ta_ticket_card_not_available_dialog_positive = 0x7f130279;
        public static int ta_ticket_card_not_available_dialog_subtitle = 0x7f13027a;
        public static int ta_ticket_card_not_available_dialog_title = 0x7f13027b;
        public static int ta_ticket_card_same_price = 0x7f13027c;
        public static int ta_ticket_card_selected = 0x7f13027d;
        public static int ta_ticket_error = 0x7f13027e;
        public static int ta_ticket_header_add_luggage_title = 0x7f13027f;
        public static int ta_ticket_header_baggage_without_weight_text = 0x7f130280;
        public static int ta_ticket_header_has_baggage_text = 0x7f130281;
        public static int ta_ticket_header_no_baggage_text = 0x7f130282;
        public static int ta_ticket_header_price = 0x7f130283;
        public static int ta_ticket_header_price_per_person = 0x7f130284;
        public static int ta_ticket_header_without_baggage_text = 0x7f130285;
        public static int ta_ticket_price = 0x7f130286;
        public static int ta_time_evening = 0x7f130287;
        public static int ta_time_morning = 0x7f130288;
        public static int ta_time_noon = 0x7f130289;
        /**
         * ta_title_other1 (0x028a) and ta_title_other2 (0x028b) are separate fields from
         * title_other1 and title_other2 further down, even though the names differ only by the ta_
         * prefix.
         */
        public static int ta_title_other1 = 0x7f13028a;
        public static int ta_title_other2 = 0x7f13028b;
        public static int ta_transfer_airports = 0x7f13028c;
        public static int ta_transfer_count = 0x7f13028d;
        public static int ta_transfer_duration = 0x7f13028e;
        public static int ta_transfer_duration_full = 0x7f13028f;
        public static int ta_transfer_duration_hours_only = 0x7f130290;
        public static int ta_transfer_duration_minutes_only = 0x7f130291;
        public static int ta_transfer_time = 0x7f130292;
        public static int ta_transfer_time_default = 0x7f130293;
        public static int ta_transfer_time_title = 0x7f130294;
        public static int ta_transfer_title = 0x7f130295;
        public static int ta_trip_duration_full = 0x7f130296;
        public static int ta_trip_duration_hours_only = 0x7f130297;
        public static int ta_trip_duration_minutes_only = 0x7f130298;
        public static int ta_understand = 0x7f130299;
        /**
         * ta_url_other1 at 0x029a is likewise a separate identifier from url_other1 at 0x02ac.
         * Swapping one for the other would point at a different entry.
         */
        public static int ta_url_other1 = 0x7f13029a;
        public static int ta_url_other2 = 0x7f13029b;
        public static int ta_villa = 0x7f13029c;
        public static int ta_villas = 0x7f13029d;
        public static int ta_visa_rules = 0x7f13029e;
        public static int ta_zero_data_error_subtitle = 0x7f13029f;
        public static int ta_zero_data_error_title = 0x7f1302a0;
        public static int ta_zero_data_error_try_again = 0x7f1302a1;
        public static int ta_zero_data_find_hotels = 0x7f1302a2;
        public static int ta_zero_data_find_tickets = 0x7f1302a3;
        public static int ta_zero_data_no_internet_subtitle = 0x7f1302a4;
        public static int ta_zero_data_no_internet_title = 0x7f1302a5;
        public static int ta_zero_data_retry_search = 0x7f1302a6;
        public static int ta_zero_data_subtitle = 0x7f1302a7;
        public static int ta_zero_data_survey_title = 0x7f1302a8;
        /**
         * ta_zero_data_title at 0x02a9 closes the ta_ block, 484 entries after it began at 0x00c6.
         */
        public static int ta_zero_data_title = 0x7f1302a9;
        /**
         * The four fields from here onward continue the run directly from 0x02aa. Their names
         * start with 'ti', 'u' and 'w', which all sort after "ta_", so there is no gap between the
         * blocks.
         */
        public static int title_other1 = 0x7f1302aa;
        public static int title_other2 = 0x7f1302ab;
        public static int url_other1 = 0x7f1302ac;
        public static int url_other2 = 0x7f1302ad;
        /**
         * At 0x7f1302ae this is the highest string identifier, 0x027f above the lowest
         * (0x7f13002f). The name wlsdk is used as it stands.
         */
        public static int wlsdk = 0x7f1302ae;

        /**
         * This private constructor leaves string as a namespace for the fields above. It holds no
         * other state.
         */
        private string() {
        }
    }

    /**
     * Every value here begins with 0x7f16. The two entries, 0x0001 and 0x0002, are consecutive,
     * with data_extraction_rules first because 'd' sorts before 'n'.
     */
    public static final class xml {
        public static int data_extraction_rules = 0x7f160001;
        public static int network_security_config = 0x7f160002;

        /**
         * This private constructor closes the last holder. Like the others, it prevents instances,
         * and callers use only the static fields.
         */
        private xml() {
        }
    }
}
