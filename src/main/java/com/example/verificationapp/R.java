package com.example.verificationapp;

public final class R {
  private R() {
  }

  public static final class array {
    public static final int com_google_android_gms_fonts_certs = 2130903040;

    public static final int com_google_android_gms_fonts_certs_dev = 2130903041;

    public static final int com_google_android_gms_fonts_certs_prod = 2130903042;

    public static final int preloaded_fonts = 2130903043;

    private array() {
    }
  }

  public static final class color {
    public static final int app_color = 2131099677;

    public static final int black = 2131099682;

    public static final int blue = 2131099683;

    public static final int grey_100 = 2131099754;

    public static final int grey_200 = 2131099755;

    public static final int ic_launcher_background = 2131099758;

    public static final int purple_200 = 2131100243;

    public static final int purple_500 = 2131100244;

    public static final int purple_700 = 2131100245;

    public static final int teal_200 = 2131100259;

    public static final int teal_700 = 2131100260;

    public static final int white = 2131100266;

    private color() {
    }
  }

  public static final class dimen {
    public static final int fab_margin = 2131165330;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int app_logo = 2131230806;

    public static final int audio = 2131230807;

    public static final int bottom_round_bg = 2131230810;

    public static final int complete_task = 2131230838;

    public static final int completed = 2131230839;

    public static final int dummy_profile = 2131230845;

    public static final int explation = 2131230846;

    public static final int ic_launcher_background = 2131230852;

    public static final int ic_launcher_foreground = 2131230853;

    public static final int ic_loginbg = 2131230854;

    public static final int ic_mobile_login_pana = 2131230858;

    public static final int ic_verified = 2131230863;

    public static final int image_background = 2131230864;

    public static final int img = 2131230865;

    public static final int incomplete_task = 2131230866;

    public static final int logout = 2131230867;

    public static final int pending = 2131230909;

    public static final int remark = 2131230911;

    public static final int round_dialog = 2131230912;

    public static final int user = 2131230917;

    private drawable() {
    }
  }

  public static final class font {
    public static final int roboto = 2131296256;

    public static final int roboto_bold = 2131296257;

    public static final int roboto_medium = 2131296258;

    private font() {
    }
  }

  public static final class id {
    public static final int FirstFragment = 2131361797;

    public static final int SecondFragment = 2131361805;

    public static final int action_FirstFragment_to_SecondFragment = 2131361845;

    public static final int action_FirstFragment_to_completedFragment = 2131361846;

    public static final int action_SecondFragment_to_FirstFragment = 2131361847;

    public static final int action_settings = 2131361864;

    public static final int addAudioCard = 2131361869;

    public static final int addPhoto = 2131361870;

    public static final int addRemarkFragment = 2131361871;

    public static final int allertMsg = 2131361878;

    public static final int bankTv = 2131361892;

    public static final int button = 2131361904;

    public static final int button_second = 2131361906;

    public static final int cardView = 2131361910;

    public static final int cardView2 = 2131361911;

    public static final int cardView3 = 2131361912;

    public static final int cardView4 = 2131361913;

    public static final int cardView5 = 2131361914;

    public static final int completeCard = 2131361939;

    public static final int completedDetailFragment = 2131361940;

    public static final int completedFragment = 2131361941;

    public static final int completedTaskImageFragment = 2131361942;

    public static final int contentMain = 2131361948;

    public static final int dateTv = 2131361960;

    public static final int dismiss = 2131361981;

    public static final int divider2 = 2131361982;

    public static final int divider4 = 2131361983;

    public static final int document_form_url = 2131361984;

    public static final int edtRemark = 2131362003;

    public static final int emailEdt = 2131362005;

    public static final int emailTextLayout = 2131362006;

    public static final int emailTv = 2131362007;

    public static final int image = 2131362055;

    public static final int imageButton = 2131362056;

    public static final int imageButton2 = 2131362057;

    public static final int imageView = 2131362058;

    public static final int imageView2 = 2131362059;

    public static final int imageView3 = 2131362060;

    public static final int imageView4 = 2131362061;

    public static final int imageView5 = 2131362062;

    public static final int imageView7 = 2131362063;

    public static final int imageView8 = 2131362064;

    public static final int img_complete_task = 2131362065;

    public static final int img_incomplete_task = 2131362066;

    public static final int img_logout = 2131362067;

    public static final int inCompletedDetailFragment = 2131362069;

    public static final int inCompletedFragment = 2131362070;

    public static final int incompleteCard = 2131362072;

    public static final int listenAudio = 2131362095;

    public static final int loadingBar = 2131362096;

    public static final int locationTv = 2131362098;

    public static final int logOut = 2131362099;

    public static final int loginBtn = 2131362100;

    public static final int messageTv = 2131362126;

    public static final int nameTv = 2131362160;

    public static final int nav_graph = 2131362162;

    public static final int nav_host_fragment_content_main = 2131362164;

    public static final int noTaskFound = 2131362177;

    public static final int noTaskTv = 2131362178;

    public static final int passEdt = 2131362197;

    public static final int passwordTextLayout = 2131362198;

    public static final int progressBar = 2131362210;

    public static final int recyclerView = 2131362216;

    public static final int remark = 2131362218;

    public static final int remarkView = 2131362219;

    public static final int rvAudioItem = 2131362228;

    public static final int rvImages = 2131362229;

    public static final int rvTask = 2131362230;

    public static final int subHeadingTv = 2131362294;

    public static final int taskTv = 2131362313;

    public static final int textView = 2131362325;

    public static final int textView10 = 2131362326;

    public static final int textView11 = 2131362327;

    public static final int textView12 = 2131362328;

    public static final int textView14 = 2131362329;

    public static final int textView2 = 2131362330;

    public static final int textView3 = 2131362331;

    public static final int textView4 = 2131362332;

    public static final int textView5 = 2131362333;

    public static final int textView6 = 2131362334;

    public static final int textView7 = 2131362335;

    public static final int textView9 = 2131362336;

    public static final int textview_second = 2131362346;

    public static final int toolbar = 2131362352;

    public static final int tv_complete_case_count = 2131362364;

    public static final int tv_in_complete_count = 2131362365;

    public static final int uniqueId = 2131362368;

    public static final int uniqueIdTv = 2131362369;

    public static final int upload_form_url = 2131362372;

    public static final int userImage = 2131362374;

    public static final int verifyBtn = 2131362375;

    public static final int wave = 2131362384;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_login = 2131558428;

    public static final int activity_main = 2131558429;

    public static final int audio_adapter = 2131558430;

    public static final int audio_record_dialog = 2131558431;

    public static final int complete_task_image_item = 2131558432;

    public static final int complete_task_item = 2131558433;

    public static final int content_main = 2131558434;

    public static final int deny_task_allert_dialog = 2131558436;

    public static final int fragment_completed = 2131558453;

    public static final int fragment_completed_detail = 2131558454;

    public static final int fragment_first = 2131558455;

    public static final int fragment_incompleted = 2131558456;

    public static final int fragment_incompleted_detail = 2131558457;

    public static final int fragment_remark = 2131558458;

    public static final int fragment_second = 2131558459;

    public static final int incomplete_task_allert_dialog = 2131558461;

    public static final int incomplete_task_image = 2131558462;

    public static final int incomplete_task_item = 2131558463;

    public static final int loading_bar = 2131558464;

    private layout() {
    }
  }

  public static final class menu {
    public static final int menu_main = 2131623938;

    private menu() {
    }
  }

  public static final class mipmap {
    public static final int ic_app_logo = 2131689472;

    public static final int ic_launcher = 2131689473;

    public static final int ic_launcher_round = 2131689474;

    private mipmap() {
    }
  }

  public static final class navigation {
    public static final int nav_graph = 2131755008;

    private navigation() {
    }
  }

  public static final class string {
    public static final int action_settings = 2131951643;

    public static final int app_name = 2131951645;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 2131951654;

    public static final int first_fragment_label = 2131951679;

    public static final int hello_blank_fragment = 2131951680;

    public static final int hello_first_fragment = 2131951681;

    public static final int hello_second_fragment = 2131951682;

    public static final int location_updated = 2131951687;

    public static final int next = 2131951761;

    public static final int permission_denied_explanation = 2131951768;

    public static final int previous = 2131951770;

    public static final int second_fragment_label = 2131951772;

    public static final int settings = 2131951773;

    private string() {
    }
  }

  public static final class style {
    public static final int DialogAnimation = 2132017425;

    public static final int ShapeAppearanceOverlay_App_CornerSize50Percent = 2132017538;

    public static final int Theme_VerificationApp = 2132017791;

    public static final int Theme_VerificationApp_AppBarOverlay = 2132017792;

    public static final int Theme_VerificationApp_Login = 2132017793;

    public static final int Theme_VerificationApp_NoActionBar = 2132017794;

    public static final int Theme_VerificationApp_PopupOverlay = 2132017795;

    private style() {
    }
  }

  public static final class xml {
    public static final int backup_rules = 2132148224;

    public static final int data_extraction_rules = 2132148225;

    public static final int provider_paths = 2132148226;

    private xml() {
    }
  }
}
