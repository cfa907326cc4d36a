package dratalia.ru.auto3n;

public final class R {

    public static final class string {
        public static final int string__vin_frame_details_page_fragment__title__producer_catalog=2131821803;
        public static final int string__vin_frame_modifications_page_fragment__search_hint=2131821804;
        public static final int string__vin_frame_page_fragment__search__all_vehicles_button=2131821805;
        public static final int string__vin_frame_page_fragment__search__brief_history_header=2131821806;
        public static final int string__vin_frame_page_fragment__search__info_button=2131821807;
        public static final int string__vin_frame_page_fragment__search__input_field_hint=2131821808;
        public static final int string__vin_frame_page_fragment__search__m_catalogs__comment_text=2131821809;
        public static final int string__vin_frame_page_fragment__search__m_catalogs__main_text=2131821810;
        public static final int string__vin_frame_page_fragment__search__main_content_text_1=2131821811;
        public static final int string__vin_frame_page_fragment__search__main_content_text_2=2131821812;
        public static final int string__vin_frame_page_fragment__search__main_content_text_3=2131821813;
        public static final int string__vin_frame_page_fragment__search__other_variants__comment_text=2131821814;
        public static final int string__vin_frame_page_fragment__search__other_variants__main_text=2131821815;
        public static final int string__vin_frame_page_fragment__search__params_search__comment_text=2131821816;
        public static final int string__vin_frame_page_fragment__search__params_search__main_text=2131821817;
        public static final int string__vin_frame_page_fragment__search__vin_request__comment_text=2131821818;
        public static final int string__vin_frame_page_fragment__search__vin_request__main_text=2131821819;
        public static final int string__vin_frame_page_fragment__vin_frame_page__header=2131821820;
        public static final int string__vin_frame_page_fragment__vin_frame_page__standard_text=2131821821;
        public static final int string__vin_frame_page_fragment__vin_frame_page__subhead=2131821822;
        public static final int string__vin_frame_page_fragment__vin_frame_page__vf_search_only=2131821823;
        public static final int string__vin_frame_search_binding_page_fragment__header=2131821824;
        public static final int string__vin_request_page_details_input__title=2131821825;
        public static final int string_chassis=2131821826;
        public static final int string_reviews_write=2131821827;
        public static final int string_special_info_about_confirmation=2131821828;
        public static final int string_toast_add_to_garage_success=2131821829;
        public static final int string_view_vin_request_v3_car_title=2131821830;
        public static final int string_vin_request_car_selection_fragment_subtitle=2131821831;
        public static final int string_vin_request_catalog_selection_fragment_title=2131821832;
        public static final int string_vin_request_modifications_fragment_title=2131821833;
        public static final int string_vin_request_sending_error=2131821834;
        public static final int string_vin_request_sending_success=2131821835;
        public static final int string_vin_request_v3_add_vin_frame=2131821836;
        public static final int string_vin_request_v3_add_vin_frame_comment=2131821837;
        public static final int string_vin_request_v3_button_select_another_car=2131821838;
        public static final int string_vin_request_v3_button_select_modification=2131821839;
        public static final int string_vin_request_v3_car_description_input_field_hint=2131821840;
        public static final int string_vin_request_v3_details_input_field_hint=2131821841;
        public static final int string_vin_request_v3_garage_title=2131821842;
        public static final int string_vin_request_v3_info_button=2131821843;
        public static final int string_vin_request_v3_main_title=2131821844;
        public static final int string_vin_request_v3_photos_container_item_subtitle=2131821845;
        public static final int string_vin_request_v3_photos_container_item_title=2131821846;
        public static final int string_vin_request_v3_photos_counter_template=2131821847;
        public static final int string_vin_request_v3_photos_dialog_title=2131821848;
        public static final int string_vin_request_v3_selected_car__add_vin_frame=2131821849;
        public static final int string_vin_request_v3_selected_catalog_list_header=2131821850;
        public static final int string_vin_request_v3_vin_frame_input_field_hint=2131821851;
        public static final int string_vin_request_v3_vin_frame_input_fragment_request_with_brand=2131821852;
        public static final int string_vin_request_v3_vin_frame_input_fragment_right_button=2131821853;
        public static final int string_vin_request_v3_vin_frame_input_fragment_title=2131821854;
        public static final int string_vin_request_v3_warning_unknown_car=2131821855;
        public static final int string_vin_request_v3_warning_unknown_car_2=2131821856;
        public static final int string_vin_request_v3_warning_unknown_car_3=2131821857;
        public static final int string_vin_request_v3_warning_unknown_car_button_text=2131821858;
        public static final int tonnage_string=2131821874;
        public static final int top_selling=2131821875;
        public static final int topselling=2131821876;
        public static final int trucks_catalogs_string=2131821877;
        public static final int usage_string=2131821878;
        public static final int used_info=2131821879;
        public static final int user_choice=2131821880;
        public static final int users_choice=2131821881;
        public static final int vehicle_name=2131821882;
        public static final int vehicle_passport_number_string=2131821883;
        public static final int video_html=2131821884;
        public static final int youtube_html=2131821892;

        private string() {}
    }

    public static final class style {
        public static final int ActionDialog=2131886081;
        public static final int AdapterItemAccent=2131886082;
        public static final int AdapterItemBlockTitle=2131886083;
        public static final int AdapterItemError=2131886084;
        public static final int AdapterItemText=2131886085;
        public static final int AdapterItemTitle=2131886086;
        public static final int AlertDialogTheme=2131886089;
        public static final int AlertDialogTheme2=2131886090;
        public static final int AlertDialogTheme3=2131886091;
        public static final int AppBottomSheetDialogTheme=2131886098;
        public static final int AppModalStyle=2131886099;
        public static final int AppTabLayout=2131886100;
        public static final int AppTabTextAppearance=2131886101;
        public static final int AppTheme=2131886102;
        public static final int AppTheme_TextErrorAppearance=2131886103;
        public static final int AppTheme_TextFloatLabelAppearance=2131886104;
        public static final int Attribite_name=2131886105;
        public static final int Attribite_value=2131886106;
        public static final int BoldText=2131886374;
        public static final int Bold_16_171b26=2131886375;
        public static final int Bold_16_24=2131886376;
        public static final int Bold_24_171b26=2131886377;
        public static final int BonusesText=2131886378;
        public static final int BookmarkButton=2131886379;
        public static final int BottomSheetDialogTheme=2131886380;
        public static final int Button=2131886381;
        public static final int ButtonFullscreenWidth=2131886382;
        public static final int ButtonFullscreenWidth2=2131886383;
        public static final int ButtonFullscreenWidth2NoCorners=2131886384;
        public static final int Button_framed_transparent=2131886385;
        public static final int Button_framed_transparent_light=2131886386;
        public static final int Button_with_background=2131886387;
        public static final int Button_with_padding=2131886388;
        public static final int ClickAnimatedView=2131886392;
        public static final int ClusterIconTextAppearance=2131886393;
        public static final int CollapsedAppBar=2131886394;
        public static final int CommentEditText=2131886395;
        public static final int CustomAppCompatEditTextTheme=2131886396;
        public static final int DatePickerAccent=2131886397;
        public static final int Divider=2131886398;
        public static final int Error=2131886400;
        public static final int ErrorAppearance=2131886401;
        public static final int ExpandClickableTextStyle=2131886402;
        public static final int ExpandedAppBar=2131886403;
        public static final int FullscreenDialogTheme=2131886404;
        public static final int GarageCategory=2131886405;
        public static final int Header_H1=2131886406;
        public static final int Header_H2=2131886407;
        public static final int Hint_H2=2131886408;
        public static final int ItemBlockTitle=2131886409;
        public static final int LabelEditText=2131886410;
        public static final int MCheckBox_Default=2131886411;
        public static final int MapPriceA3NInfoShape=2131886412;
        public static final int MapPriceInfoShape=2131886413;
        public static final int MapPriceInfoWindow=2131886414;
        public static final int MaterialDarkBody1=2131886434;
        public static final int MaterialDarkTitle=2131886435;
        public static final int MaterialLightBody1=2131886436;
        public static final int MaterialLightBody1Disabled=2131886437;
        public static final int MaterialLightBody1Secondary=2131886438;
        public static final int MaterialLightBody2=2131886439;
        public static final int MaterialLightCaption=2131886440;
        public static final int MaterialLightHeadLine=2131886441;
        public static final int MaterialLightSubhead=2131886442;
        public static final int MaterialLightSubheadSecondary=2131886443;
        public static final int MaterialLightTitle=2131886444;
        public static final int MediumText=2131886445;
        public static final int Medium_11_171b26=2131886446;
        public static final int Medium_12_171b26=2131886447;
        public static final int Medium_14=2131886448;
        public static final int Medium_14_171b26=2131886449;
        public static final int Medium_14_20=2131886450;
        public static final int Medium_14_59080f26=2131886451;
        public static final int Medium_14_d23232=2131886452;
        public static final int Medium_14_ff6a00=2131886453;
        public static final int Medium_14_ff8800=2131886454;
        public static final int Medium_14_fff=2131886455;
        public static final int Medium_14_white=2131886456;
        public static final int Medium_16_171b26=2131886457;
        public static final int Medium_16_59080f26=2131886458;
        public static final int Medium_20_171b26=2131886459;
        public static final int Medium_20_99a1126=2131886460;
        public static final int Medium_20_white=2131886461;
        public static final int Medium_attribite_name=2131886462;
        public static final int MessageAppearance=2131886463;
        public static final int MyPopupMenu=2131886464;
        public static final int PCheckBoxStyle=2131886465;
        public static final int PCheckBoxTheme=2131886466;
        public static final int PEditTextStyle=2131886467;
        public static final int PTextHintAppearance=2131886468;
        public static final int PTextInputLayoutStyle=2131886469;
        public static final int PercentageTextOnly=2131886470;
        public static final int ProductCardDescriptionTextStyle=2131886485;
        public static final int ProgressBar=2131886486;
        public static final int ProgressBarGray=2131886487;
        public static final int ProgressBarLight=2131886488;
        public static final int RadioButton=2131886489;
        public static final int RegularText=2131886491;
        public static final int Regular_12_16=2131886492;
        public static final int Regular_12_6c707d=2131886493;
        public static final int Regular_12_990a1126=2131886494;
        public static final int Regular_12_99a1126=2131886495;
        public static final int Regular_14=2131886496;
        public static final int Regular_14_171b26=2131886497;
        public static final int Regular_14_20=2131886498;
        public static final int Regular_14_59080f26=2131886499;
        public static final int Regular_14_990a1126=2131886500;
        public static final int Regular_14_d23232=2131886501;
        public static final int Regular_14_de_000=2131886502;
        public static final int Regular_14_ff6a00=2131886503;
        public static final int Regular_14_fff=2131886504;
        public static final int Regular_15_fff=2131886505;
        public static final int Regular_16_171b26=2131886506;
        public static final int Regular_16_24=2131886507;
        public static final int Regular_16_990a1126=2131886508;
        public static final int Regular_16_ff6a00=2131886509;
        public static final int Regular_24_171b26=2131886510;
        public static final int Roboto=2131886511;
        public static final int RobotoBold=2131886515;
        public static final int RobotoLightItalic=2131886516;
        public static final int RobotoMedium=2131886517;
        public static final int RobotoMediumHeader=2131886518;
        public static final int RobotoMediumSubhead=2131886519;
        public static final int RobotoNormal=2131886520;
        public static final int RobotoRegular=2131886521;
        public static final int RobotoRegularHeader=2131886522;
        public static final int Roboto_Bold=2131886512;
        public static final int Roboto_Medium=2131886513;
        public static final int Roboto_Regular=2131886514;
        public static final int SmallDivider=2131886590;
        public static final int SmallVerticalDivider=2131886591;
        public static final int SubHeader_H1=2131886592;
        public static final int SubHeader_H2=2131886593;
        public static final int TabTextLightStyle=2131886594;
        public static final int TextAppearance_Design_Hint_Comment=2131886674;
        public static final int TextLabel=2131886740;
        public static final int Text_H1=2131886606;
        public static final int Text_H1_Dark=2131886607;
        public static final int Text_H2=2131886608;
        public static final int Text_H2_Light=2131886609;
        public static final int TimePickerAccent=2131886942;
        public static final int Title_left=2131886943;
        public static final int Typeface=2131886944;
        public static final int UIBorderlessButton=2131886945;
        public static final int UIBorderlessButton_Accent=2131886946;
        public static final int UIBorderlessButton_Accent_Solid=2131886947;
        public static final int UIFullscreenButton=2131886948;
        public static final int UIFullscreenButton_Accent=2131886949;
        public static final int UIHorizontalDivider=2131886950;
        public static final int UIImageButton=2131886951;
        public static final int UIImageButton_AddVehicle=2131886952;
        public static final int UIImageButton_Back=2131886953;
        public static final int UIImageButton_ChangeVehicle=2131886954;
        public static final int UIImageButton_Close=2131886955;
        public static final int UIImageButton_Close_Accent=2131886956;
        public static final int UIImageButton_ContextMenu=2131886957;
        public static final int UIImageButton_Share=2131886958;
        public static final int UIListItem=2131886959;
        public static final int UIListItem_Clickable=2131886960;
        public static final int UIScroll=2131886961;
        public static final int UIScroll_UIContent=2131886962;
        public static final int UIScroll_UIContent_Clickable=2131886963;
        public static final int UIScroll_UIHeader=2131886964;
        public static final int UIScroll_UISearch=2131886965;
        public static final int UIScroll_UISearch_UIInputField=2131886966;
        public static final int UIScroll_UISearch_UIInputLayer=2131886967;
        public static final int UITextButton=2131886968;
        public static final int UITextButton_Accent=2131886969;
        public static final int UITextButton_Medium=2131886970;
        public static final int UIToolbar=2131886971;
        public static final int UIToolbar_Collapsed=2131886972;
        public static final int UnifiedSearchCatalogsItemCatalog=2131886973;
        public static final int VinFrameInfoButton=2131886974;
        public static final int VinFrameInfoImageView=2131886975;
        public static final int VinFrameInputField=2131886976;
        public static final int VinRequestDetailsEditText=2131886977;
        public static final int Widget_Design_TextInputLayout=2131887068;

        private style() {}
    }

    public static final class styleable {
        public static final int ButtonWithProgress_colorChangeable=0x00000000;
        public static final int ButtonWithProgress_fullscreen=0x00000001;
        public static final int ButtonWithProgress_progress_bar_color_disabled=0x00000002;
        public static final int ButtonWithProgress_progress_bar_color_enabled=0x00000003;
        public static final int ButtonWithProgress_text=0x00000004;
        public static final int ButtonWithProgress_textHideable=0x00000005;
        public static final int CViewPager_scrollable=0x00000000;
        public static final int CommentsButton_colorCount=0x00000000;
        public static final int CommentsButton_colorIcon=0x00000001;
        public static final int CommentsButton_resIcon=0x00000002;
        public static final int CommentsButton_sizeOfComments=0x00000003;
        public static final int CompanyFilter_backgroundOff=0x00000000;
        public static final int CompanyFilter_backgroundOn=0x00000001;
        public static final int CompanyFilter_checked=0x00000002;
        public static final int CompanyFilter_icon=0x00000003;
        public static final int CompanyFilter_name=0x00000004;
        public static final int CompanyFilter_textSize=0x00000005;
        public static final int CounterView_horizontalPadding=0x00000000;
        public static final int CounterView_verticalPadding=0x00000001;
        public static final int FlowLayout_itemSpacing=0x00000000;
        public static final int FlowLayout_lineSpacing=0x00000001;
        public static final int FlowLayout_paddingH=0x00000002;
        public static final int FlowLayout_paddingV=0x00000003;
        public static final int GalleryView_looped=0x00000000;
        public static final int HtmlTextView_android_text=0x00000000;
        public static final int HtmlTextView_isHtml=0x00000001;
        public static final int ImagesView_imageCornerRadius=0x00000000;
        public static final int ImagesView_marginBetweenItems=0x00000001;
        public static final int ImagesView_marginCollectionBottom=0x00000002;
        public static final int ImagesView_marginCollectionTop=0x00000003;
        public static final int ImagesView_marginEndItem=0x00000004;
        public static final int ImagesView_marginStartItem=0x00000005;
        public static final int IndefinitePagerIndicator_dotColor=0x00000000;
        public static final int IndefinitePagerIndicator_dotCount=0x00000001;
        public static final int IndefinitePagerIndicator_dotRadius=0x00000002;
        public static final int IndefinitePagerIndicator_dotSeparation=0x00000003;
        public static final int IndefinitePagerIndicator_fadingDotCount=0x00000004;
        public static final int IndefinitePagerIndicator_selectedDotColor=0x00000005;
        public static final int IndefinitePagerIndicator_selectedDotRadius=0x00000006;
        public static final int IndefinitePagerIndicator_supportRTL=0x00000007;
        public static final int IndefinitePagerIndicator_verticalSupport=0x00000008;
        public static final int LAnimationGrid_boxColor=0x00000000;
        public static final int LAnimationGrid_boxMargin=0x00000001;
        public static final int LRVCabinetUserContainer_cuScrimColor=0x00000000;
        public static final int LRVCabinetUserContainer_topBarHeight=0x00000001;
        public static final int LRVProductCardContainer_maxInterval=0x00000000;
        public static final int LRVProductCardContainer_minInterval=0x00000001;
        public static final int LRVProductCardContainer_scrimColor=0x00000002;
        public static final int MessagesButton_msgCount=0x00000000;
        public static final int MessagesButton_resClosed=0x00000001;
        public static final int MessagesButton_resColor=0x00000002;
        public static final int MessagesButton_resOpened=0x00000003;
        public static final int PhotosContainer_list=0x00000000;
        public static final int PhotosContainer_maxPhotos=0x00000001;
        public static final int SocialButton_clicksCount=0x00000000;
        public static final int SocialButton_color=0x00000001;
        public static final int SocialButton_colorNegative=0x00000002;
        public static final int SocialButton_colorPositive=0x00000003;
        public static final int SocialButton_hasOwn=0x00000004;
        public static final int SocialButton_isLike=0x00000005;
        public static final int SocialButton_resDislike=0x00000006;
        public static final int SocialButton_resLike=0x00000007;
        public static final int StateButton_icColor=0x00000000;
        public static final int StateButton_resDelete=0x00000001;
        public static final int StateButton_resWarning=0x00000002;
        public static final int StateButton_state=0x00000003;
        public static final int StatesCheckBox_checkState=0x00000000;
        public static final int StatesCheckBox_drawableActive=0x00000001;
        public static final int StatesCheckBox_drawableNormal=0x00000002;
        public static final int StatesCheckBox_drawableUndecided=0x00000003;
        public static final int TouchImageView_zoom_enabled=0x00000000;
        public static final int ViewFlipper_gestures=0;
        public static final int ViewFlipper_inAnimationBackward=1;
        public static final int ViewFlipper_inAnimationForward=2;
        public static final int ViewFlipper_indicator=3;
        public static final int ViewFlipper_indicatorColor=4;
        public static final int ViewFlipper_indicatorColorTint=5;
        public static final int ViewFlipper_indicatorMargin=6;
        public static final int ViewFlipper_indicatorPadding=7;
        public static final int ViewFlipper_indicatorSize=8;
        public static final int ViewFlipper_outAnimationBackward=9;
        public static final int ViewFlipper_outAnimationForward=10;
        public static final int[] ButtonWithProgress={
            2130968877, 2130969166, 2130969561, 2130969562,
            2130969726, 2130969774
        };
        public static final int[] CViewPager={
            2130969604
        };
        public static final int[] CommentsButton={
            2130968882, 2130968885, 2130969588, 2130969636
        };
        public static final int[] CompanyFilter={
            2130968649, 2130968650, 2130968804, 2130969196,
            2130969494, 2130969788
        };
        public static final int[] CounterView={
            2130969193, 2130969878
        };
        public static final int[] FlowLayout={
            2130969257, 2130969355, 2130969521, 2130969527
        };
        public static final int[] GalleryView={
            2130969380
        };
        public static final int[] HtmlTextView={
            16843087, 2130969231
        };
        public static final int[] ImagesView={
            2130969210, 2130969383, 2130969384, 2130969385,
            2130969386, 2130969390
        };
        public static final int[] IndefinitePagerIndicator={
            2130969033, 2130969034, 2130969035, 2130969036,
            2130969111, 2130969611, 2130969612, 2130969688,
            2130969879
        };
        public static final int[] LAnimationGrid={
            2130968690, 2130968695
        };
        public static final int[] LRVCabinetUserContainer={
            2130968997, 2130969839
        };
        public static final int[] LRVProductCardContainer={
            2130969442, 2130969453, 2130969602
        };
        public static final int[] MessagesButton={
            2130969492, 2130969584, 2130969585, 2130969590
        };
        public static final int[] PhotosContainer={
            2130969359, 2130969444
        };
        public static final int[] SocialButton={
            2130968849, 2130968873, 2130968886, 2130968902,
            2130969174, 2130969233, 2130969587, 2130969589
        };
        public static final int[] StateButton={
            2130969195, 2130969586, 2130969591, 2130969661
        };
        public static final int[] StatesCheckBox={
            2130968802, 2130969041, 2130969045, 2130969052
        };
        public static final int[] TouchImageView={
            2130969936
        };
        public static final int[] ViewFlipper={
            2130969169, 2130969215, 2130969216, 2130969219,
            2130969220, 2130969221, 2130969225, 2130969226,
            2130969227, 2130969514, 2130969515
        };
        private styleable() {}
    }

    public static final class transition {
        public static final int change_transform=2132017152;

        private transition() {}
    }

    public static final class xml {
        public static final int data_extraction_rules=2132082688;
        public static final int network_security_config=2132082690;
        public static final int provider_paths=2132082691;
        public static final int toolbar_elevation=2132082697;

        private xml() {}
    }
}
