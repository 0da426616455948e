package com.example.utopiainventorymanagement;

public final class R {
    private R() {}

    public static final class color {
        public static int black = 2131034145;
        public static int colorError = 2131034158;
        public static int colorErrorBg = 2131034159;
        public static int colorSuccess = 2131034160;
        public static int colorSuccessBg = 2131034161;
        public static int colorText = 2131034162;
        public static int colorTextLight = 2131034163;
        public static int green100 = 2131034210;
        public static int green600 = 2131034211;
        public static int launcher_icon_background = 2131034214;
        public static int red100 = 2131034849;
        public static int red600 = 2131034850;
        public static int skyBlue500 = 2131034857;
        public static int skyBlue600 = 2131034858;
        public static int slate100 = 2131034859;
        public static int slate200 = 2131034860;
        public static int slate300 = 2131034861;
        public static int slate400 = 2131034862;
        public static int slate50 = 2131034863;
        public static int slate500 = 2131034864;
        public static int slate600 = 2131034865;
        public static int slate700 = 2131034866;
        public static int white = 2131034875;

        private color() {}
    }

    public static final class dimen {
        public static int textSize = 2131100435;
        public static int textSizeLarge = 2131100436;
        public static int textSizeSmall = 2131100437;
        public static int textSizeXLarge = 2131100438;
        public static int textSizeXSmall = 2131100439;
        public static int unitSpacing = 2131100448;
        public static int unitSpacingHalf = 2131100449;

        private dimen() {}
    }

    public static final class drawable {
        public static int button_primary = 2131165314;

        public static int button_tile = 2131165315;
        public static int checkbox_bg = 2131165316;

        public static int fba_box_label_us = 2131165322;

        public static int home_alt_3_svgrepo_com = 2131165323;
        public static int home_svgrepo_com = 2131165324;

        public static int ic_launcher_background = 2131165329;
        public static int ic_launcher_foreground = 2131165330;

        public static int icon_arrow_left_right = 2131165339;
        public static int icon_bookmark_check = 2131165340;
        public static int icon_box_arrow_right = 2131165341;
        public static int icon_box_seam = 2131165342;
        public static int icon_boxes = 2131165343;
        public static int icon_check_circle = 2131165344;
        public static int icon_crosshair = 2131165345;
        public static int icon_gear_fill = 2131165346;
        public static int icon_geo = 2131165347;
        public static int icon_home = 2131165348;
        public static int icon_printer = 2131165349;
        public static int icon_x_circle = 2131165350;

        public static int img_box = 2131165351;
        public static int img_box_checklist = 2131165352;
        public static int img_box_trolley = 2131165353;
        public static int img_box_warehouse = 2131165354;
        public static int img_boxes = 2131165355;

        public static int input_text = 2131165356;

        public static int login_background = 2131165357;
        public static int login_bg = 2131165358;
        public static int logo = 2131165359;

        public static int utopia_launcher_icon = 2131165435;
        public static int utopia_logo_white = 2131165436;

        private drawable() {}
    }

    public static final class id {
        public static int appointmentIdInput = 2131230800;

        public static int btnCollectionCreate = 2131230819;
        public static int btnCollectionLookup = 2131230820;
        public static int btnInventoryMovement = 2131230821;
        public static int btnInventoryPlacement = 2131230822;
        public static int btnLocationLookup = 2131230823;
        public static int btnTestPrint = 2131230824;
        public static int btnVerifyBoxLabel = 2131230825;

        public static int checkUpdateBtn = 2131230839;
        public static int checkbox = 2131230840;

        public static int collectionInfoCreatedBy = 2131230850;
        public static int collectionInfoCreatedDateTime = 2131230851;
        public static int collectionInfoSerial = 2131230852;
        public static int collectionItemsList = 2131230853;
        public static int collectionResultProgress = 2131230854;
        public static int collectionSerialInput = 2131230855;

        public static int configTitle = 2131230857;

        public static int errorNotice = 2131230915;

        public static int fbaLabelInput = 2131230920;

        public static int headerHomeIcon = 2131230945;
        public static int headerSettingsIcon = 2131230946;
        public static int homeHeaderFragment = 2131230951;

        public static int icon = 2131230954;
        public static int identifierInput = 2131230956;

        public static int inventoryItemsList = 2131230965;
        public static int inventoryList = 2131230966;
        public static int inventoryQuantity = 2131230967;
        public static int inventorySerial = 2131230968;
        public static int inventorySerialInput = 2131230969;
        public static int inventoryType = 2131230970;
        public static int itemConfigSpinner = 2131230974;
        public static int itemDataList = 2131230975;
        public static int itemIdentifier = 2131230976;
        public static int itemModel = 2131230977;
        public static int itemQuantitySpinner = 2131230978;
        public static int itemSerial = 2131230979;
        public static int itemTitle = 2131230980;

        public static int locationResultProgress = 2131230994;
        public static int locationSerialInput = 2131230995;
        public static int loginBtn = 2131230996;
        public static int loginLogo = 2131230997;
        public static int loginProgress = 2131230998;

        public static int menu_page_two = 2131231025;
        public static int menu_wms = 2131231026;

        public static int newSerialInput = 2131231071;

        public static int oldSerialInput = 2131231081;

        public static int password = 2131231109;

        public static int progress = 2131231119;

        public static int quantitySpinner = 2131231122;

        public static int resetBtn = 2131231127;
        public static int resultProgress = 2131231128;
        public static int resultsContainer = 2131231129;

        public static int sectionFbu = 2131231157;
        public static int sectionInventory = 2131231158;
        public static int sectionPallet = 2131231159;

        public static int shippingMarkInput = 2131231165;
        public static int submitBtn = 2131231200;

        public static int text1 = 2131231218;
        public static int textCurrentVersion = 2131231220;
        public static int title = 2131231237;

        public static int updateProgress = 2131231256;

        public static int userWarehouseSpinner = 2131231258;
        public static int username = 2131231259;

        public static int verificationList = 2131231260;

        private id() {}
    }

    public static final class layout {
        public static int activity_collection_create = 2131427356;
        public static int activity_collection_lookup = 2131427357;
        public static int activity_home = 2131427358;
        public static int activity_inventory_movement = 2131427359;
        public static int activity_inventory_out = 2131427360;
        public static int activity_inventory_placement = 2131427361;
        public static int activity_location_lookup = 2131427362;
        public static int activity_login = 2131427363;
        public static int activity_print_box_label = 2131427364;
        public static int activity_settings = 2131427365;
        public static int activity_verify_box_label = 2131427366;

        public static int cosmos_inbound_shipment_verification_list_item = 2131427367;

        public static int fragment_header = 2131427384;

        public static int integer_list_item = 2131427385;
        public static int inventory_item_checkbox_list_item = 2131427386;
        public static int inventory_item_quantity_list_item = 2131427387;
        public static int item_configuration_list_item = 2131427388;

        public static int ucode_barcode_collection_item_data_list_item = 2131427450;
        public static int ucode_barcode_collection_list_item = 2131427451;

        public static int wms_location_list_item = 2131427452;

        private layout() {}
    }

    public static final class menu {
        public static int main_menu = 2131558400;

        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;
        public static int launcher_icon = 2131623938;

        public static int launcher_icon_foreground = 2131623939;
        public static int launcher_icon_round = 2131623940;

        private mipmap() {}
    }

    public static final class raw {
        public static int application = 2131755008;

        private raw() {}
    }

    public static final class string {
        public static int api_base_url = 2131820572;

        public static int app_name = 2131820573;

        private string() {}
    }

    public static final class style {
        public static int Base_Theme_UtopiaInventoryManagement = 2131886200;
        public static int ButtonTile = 2131886368;
        public static int Theme_UtopiaInventoryManagement = 2131886707;

        public static int buttonPrimary = 2131887198;
        public static int checkbox = 2131887199;

        public static int collectionItemList = 2131887200;

        public static int errorNotice = 2131887201;
        public static int errorNoticeLarge = 2131887202;

        public static int h6 = 2131887203;

        public static int input = 2131887204;
        public static int inputCenter = 2131887205;

        public static int notice = 2131887206;

        public static int sectionContainer = 2131887207;
        public static int sectionHead = 2131887208;

        public static int spinnerText = 2131887209;
        public static int spinnerTextPadded = 2131887210;

        public static int successNotice = 2131887211;
        public static int successNoticeLarge = 2131887212;

        public static int text = 2131887213;
        public static int textSmall = 2131887214;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;
        public static int file_paths = 2132017154;

        private xml() {}
    }
}
