/*
 * Gives each named entry of the dp_, dp_m_, dp_n_ and sp_ families, plus common_margin and
 * fab_margin, an int identifier. The fields are declared without values, and the one static block
 * assigns every value; the JVM runs that block once, when the class is first initialized, so any
 * read of a field sees the assigned value. The identifiers follow the text order of the field
 * names, not the number inside them, and skip values that no field here declares. Each field is an
 * identifier, not a length: dp_10 holds 2131165351, not 10.
 */
package com.ellerix.mirrorto;

/**
 * Final with a private constructor, so it is only used through its static fields. Those fields are
 * not final, so they are not compile-time constants. Other classes read them at run time rather
 * than inlining the values, they cannot serve as case labels in a switch, and any code in the
 * program may assign them after the static block has run.
 */
public final class R$dimen {
  /**
   * Holds 2131165288, the lowest value in the class and 59 below dp_0 (2131165347); the
   * identifiers in between belong to no field here. Its name sorts before every dp_ name, which
   * matches its lower value.
   */
  public static int common_margin;
  
  /**
   * dp_0 through dp_1 take four consecutive values, 2131165347 to 2131165350. "dp_0" is a prefix
   * of "dp_0_1" and "dp_0_5", so it sorts first, and "dp_0_5" still sorts before "dp_1".
   */
  public static int dp_0;
  
  public static int dp_0_1;
  
  public static int dp_0_5;
  
  public static int dp_1;
  
  /**
   * Holds 2131165351, right after dp_1 (2131165350) and before dp_100 (2131165352). In text order
   * "dp_1" < "dp_10" < "dp_100", so dp_10 sits far from dp_9 (2131165713) even though 9 and 10 are
   * adjacent numbers.
   */
  public static int dp_10;
  
  public static int dp_100;
  
  public static int dp_101;
  
  public static int dp_102;
  
  public static int dp_103;
  
  public static int dp_104;
  
  public static int dp_105;
  
  public static int dp_106;
  
  public static int dp_107;
  
  public static int dp_108;
  
  public static int dp_109;
  
  /**
   * Holds 2131165362, eleven above dp_10, because the ten names dp_100 to dp_109 (2131165352 to
   * 2131165361) sort between "dp_10" and "dp_11".
   */
  public static int dp_11;
  
  public static int dp_110;
  
  public static int dp_111;
  
  public static int dp_112;
  
  public static int dp_113;
  
  public static int dp_114;
  
  public static int dp_115;
  
  public static int dp_116;
  
  public static int dp_117;
  
  public static int dp_118;
  
  public static int dp_119;
  
  public static int dp_12;
  
  public static int dp_120;
  
  public static int dp_121;
  
  public static int dp_122;
  
  public static int dp_123;
  
  public static int dp_124;
  
  public static int dp_125;
  
  public static int dp_126;
  
  public static int dp_127;
  
  public static int dp_128;
  
  public static int dp_129;
  
  public static int dp_13;
  
  public static int dp_130;
  
  public static int dp_131;
  
  public static int dp_132;
  
  public static int dp_133;
  
  public static int dp_134;
  
  public static int dp_135;
  
  public static int dp_136;
  
  public static int dp_137;
  
  public static int dp_138;
  
  public static int dp_139;
  
  public static int dp_14;
  
  public static int dp_140;
  
  public static int dp_141;
  
  public static int dp_142;
  
  public static int dp_143;
  
  public static int dp_144;
  
  public static int dp_145;
  
  public static int dp_146;
  
  public static int dp_147;
  
  public static int dp_148;
  
  public static int dp_149;
  
  public static int dp_15;
  
  public static int dp_150;
  
  public static int dp_151;
  
  public static int dp_152;
  
  public static int dp_153;
  
  public static int dp_154;
  
  public static int dp_155;
  
  public static int dp_156;
  
  public static int dp_157;
  
  public static int dp_158;
  
  public static int dp_159;
  
  public static int dp_16;
  
  public static int dp_160;
  
  public static int dp_161;
  
  public static int dp_162;
  
  public static int dp_163;
  
  public static int dp_164;
  
  public static int dp_165;
  
  public static int dp_166;
  
  public static int dp_167;
  
  public static int dp_168;
  
  public static int dp_169;
  
  public static int dp_17;
  
  public static int dp_170;
  
  public static int dp_171;
  
  public static int dp_172;
  
  public static int dp_173;
  
  public static int dp_174;
  
  public static int dp_175;
  
  public static int dp_176;
  
  public static int dp_177;
  
  public static int dp_178;
  
  public static int dp_179;
  
  public static int dp_18;
  
  public static int dp_180;
  
  public static int dp_181;
  
  public static int dp_182;
  
  public static int dp_183;
  
  public static int dp_184;
  
  public static int dp_185;
  
  public static int dp_186;
  
  public static int dp_187;
  
  public static int dp_188;
  
  public static int dp_189;
  
  public static int dp_19;
  
  public static int dp_190;
  
  public static int dp_191;
  
  public static int dp_192;
  
  public static int dp_193;
  
  public static int dp_194;
  
  public static int dp_195;
  
  public static int dp_196;
  
  public static int dp_197;
  
  public static int dp_198;
  
  public static int dp_199;
  
  /**
   * Holds 2131165461, one above dp_199 (2131165460) and one below dp_2 (2131165462). The
   * underscore sorts after every digit in character order, so "dp_1_5" follows every name that
   * continues "dp_1" with a digit.
   */
  public static int dp_1_5;
  
  public static int dp_2;
  
  /**
   * Holds 2131165463, one above dp_2, and dp_200 follows at 2131165464. Each two-digit name from
   * dp_10 through dp_35 has the ten three-digit names dp_N0 to dp_N9 right after it, so it sits
   * eleven or more below the next two-digit name.
   */
  public static int dp_20;
  
  public static int dp_200;
  
  public static int dp_201;
  
  public static int dp_202;
  
  public static int dp_203;
  
  public static int dp_204;
  
  public static int dp_205;
  
  public static int dp_206;
  
  public static int dp_207;
  
  public static int dp_208;
  
  public static int dp_209;
  
  public static int dp_21;
  
  public static int dp_210;
  
  public static int dp_211;
  
  public static int dp_212;
  
  public static int dp_213;
  
  public static int dp_214;
  
  public static int dp_215;
  
  public static int dp_216;
  
  public static int dp_217;
  
  public static int dp_218;
  
  public static int dp_219;
  
  public static int dp_22;
  
  public static int dp_220;
  
  public static int dp_221;
  
  public static int dp_222;
  
  public static int dp_223;
  
  public static int dp_224;
  
  public static int dp_225;
  
  public static int dp_226;
  
  public static int dp_227;
  
  public static int dp_228;
  
  public static int dp_229;
  
  public static int dp_23;
  
  public static int dp_230;
  
  public static int dp_231;
  
  public static int dp_232;
  
  public static int dp_233;
  
  public static int dp_234;
  
  public static int dp_235;
  
  public static int dp_236;
  
  public static int dp_237;
  
  public static int dp_238;
  
  public static int dp_239;
  
  public static int dp_24;
  
  public static int dp_240;
  
  public static int dp_241;
  
  public static int dp_242;
  
  public static int dp_243;
  
  public static int dp_244;
  
  public static int dp_245;
  
  public static int dp_246;
  
  public static int dp_247;
  
  public static int dp_248;
  
  public static int dp_249;
  
  public static int dp_25;
  
  public static int dp_250;
  
  public static int dp_251;
  
  public static int dp_252;
  
  public static int dp_253;
  
  public static int dp_254;
  
  public static int dp_255;
  
  public static int dp_256;
  
  public static int dp_257;
  
  public static int dp_258;
  
  public static int dp_259;
  
  public static int dp_26;
  
  public static int dp_260;
  
  public static int dp_261;
  
  public static int dp_262;
  
  public static int dp_263;
  
  public static int dp_264;
  
  public static int dp_265;
  
  public static int dp_266;
  
  public static int dp_267;
  
  public static int dp_268;
  
  public static int dp_269;
  
  public static int dp_27;
  
  public static int dp_270;
  
  public static int dp_271;
  
  public static int dp_272;
  
  public static int dp_273;
  
  public static int dp_274;
  
  public static int dp_275;
  
  public static int dp_276;
  
  public static int dp_277;
  
  public static int dp_278;
  
  public static int dp_279;
  
  public static int dp_28;
  
  public static int dp_280;
  
  public static int dp_281;
  
  public static int dp_282;
  
  public static int dp_283;
  
  public static int dp_284;
  
  public static int dp_285;
  
  public static int dp_286;
  
  public static int dp_287;
  
  public static int dp_288;
  
  public static int dp_289;
  
  public static int dp_29;
  
  public static int dp_290;
  
  public static int dp_291;
  
  public static int dp_292;
  
  public static int dp_293;
  
  public static int dp_294;
  
  public static int dp_295;
  
  public static int dp_296;
  
  public static int dp_297;
  
  public static int dp_298;
  
  public static int dp_299;
  
  /**
   * Holds 2131165573, between dp_299 (2131165572) and dp_3 (2131165574), by the same underscore
   * rule as dp_1_5.
   */
  public static int dp_2_5;
  
  public static int dp_3;
  
  public static int dp_30;
  
  public static int dp_300;
  
  public static int dp_301;
  
  public static int dp_302;
  
  public static int dp_303;
  
  public static int dp_304;
  
  public static int dp_305;
  
  public static int dp_306;
  
  public static int dp_307;
  
  public static int dp_308;
  
  public static int dp_309;
  
  public static int dp_31;
  
  public static int dp_310;
  
  public static int dp_311;
  
  public static int dp_312;
  
  public static int dp_313;
  
  public static int dp_314;
  
  public static int dp_315;
  
  public static int dp_316;
  
  public static int dp_317;
  
  public static int dp_318;
  
  public static int dp_319;
  
  public static int dp_32;
  
  public static int dp_320;
  
  public static int dp_321;
  
  public static int dp_322;
  
  public static int dp_323;
  
  public static int dp_324;
  
  public static int dp_325;
  
  public static int dp_326;
  
  public static int dp_327;
  
  public static int dp_328;
  
  public static int dp_329;
  
  public static int dp_33;
  
  public static int dp_330;
  
  public static int dp_331;
  
  public static int dp_332;
  
  public static int dp_333;
  
  public static int dp_334;
  
  public static int dp_335;
  
  public static int dp_336;
  
  public static int dp_337;
  
  public static int dp_338;
  
  public static int dp_339;
  
  public static int dp_34;
  
  public static int dp_340;
  
  public static int dp_341;
  
  public static int dp_342;
  
  public static int dp_343;
  
  public static int dp_344;
  
  public static int dp_345;
  
  public static int dp_346;
  
  public static int dp_347;
  
  public static int dp_348;
  
  public static int dp_349;
  
  public static int dp_35;
  
  public static int dp_350;
  
  public static int dp_351;
  
  public static int dp_352;
  
  public static int dp_353;
  
  public static int dp_354;
  
  public static int dp_355;
  
  public static int dp_356;
  
  public static int dp_357;
  
  public static int dp_358;
  
  public static int dp_359;
  
  public static int dp_36;
  
  /**
   * Holds 2131165642. Past dp_359 the three-digit names thin out, so the spacing changes. dp_360
   * and dp_365 (2131165643) come before dp_37 (2131165644), and dp_370 (2131165645) comes after
   * it, because "dp_365" < "dp_37" < "dp_370".
   */
  public static int dp_360;
  
  public static int dp_365;
  
  public static int dp_37;
  
  public static int dp_370;
  
  public static int dp_38;
  
  public static int dp_39;
  
  /**
   * Holds 2131165648, after dp_39 (2131165647) and before dp_4 (2131165649), again because the
   * underscore follows the digits.
   */
  public static int dp_3_5;
  
  public static int dp_4;
  
  public static int dp_40;
  
  /**
   * Holds 2131165651, between dp_40 (2131165650) and dp_41 (2131165652). From dp_40 up the only
   * three-digit names are isolated ones such as dp_400, dp_410 and dp_422, so most two-digit
   * neighbours differ by one or two.
   */
  public static int dp_400;
  
  public static int dp_41;
  
  public static int dp_410;
  
  public static int dp_42;
  
  public static int dp_422;
  
  public static int dp_43;
  
  public static int dp_44;
  
  public static int dp_45;
  
  public static int dp_46;
  
  public static int dp_47;
  
  public static int dp_472;
  
  public static int dp_48;
  
  public static int dp_49;
  
  public static int dp_4_5;
  
  public static int dp_5;
  
  public static int dp_50;
  
  public static int dp_500;
  
  public static int dp_51;
  
  public static int dp_52;
  
  public static int dp_53;
  
  public static int dp_54;
  
  public static int dp_55;
  
  public static int dp_56;
  
  public static int dp_57;
  
  public static int dp_58;
  
  public static int dp_59;
  
  public static int dp_6;
  
  public static int dp_60;
  
  public static int dp_600;
  
  public static int dp_61;
  
  public static int dp_62;
  
  public static int dp_63;
  
  public static int dp_64;
  
  public static int dp_640;
  
  public static int dp_65;
  
  public static int dp_66;
  
  public static int dp_67;
  
  public static int dp_68;
  
  public static int dp_69;
  
  public static int dp_7;
  
  public static int dp_70;
  
  public static int dp_71;
  
  public static int dp_72;
  
  public static int dp_720;
  
  public static int dp_73;
  
  public static int dp_74;
  
  public static int dp_75;
  
  public static int dp_76;
  
  public static int dp_77;
  
  public static int dp_78;
  
  public static int dp_79;
  
  public static int dp_8;
  
  public static int dp_80;
  
  public static int dp_81;
  
  public static int dp_82;
  
  public static int dp_83;
  
  public static int dp_84;
  
  public static int dp_85;
  
  public static int dp_86;
  
  public static int dp_87;
  
  public static int dp_88;
  
  public static int dp_89;
  
  public static int dp_9;
  
  public static int dp_90;
  
  public static int dp_91;
  
  public static int dp_92;
  
  public static int dp_93;
  
  public static int dp_94;
  
  public static int dp_95;
  
  public static int dp_96;
  
  public static int dp_97;
  
  public static int dp_98;
  
  public static int dp_99;
  
  /**
   * Holds 2131165724, the first value after dp_99 (2131165723), since "m" sorts after every digit.
   * Inside the dp_m_ group text order rules again: dp_m_10 (2131165725) and dp_m_12 (2131165726)
   * come before dp_m_2 (2131165727), and dp_m_8 (2131165732) is last.
   */
  public static int dp_m_1;
  
  public static int dp_m_10;
  
  public static int dp_m_12;
  
  public static int dp_m_2;
  
  public static int dp_m_20;
  
  public static int dp_m_30;
  
  public static int dp_m_5;
  
  public static int dp_m_60;
  
  public static int dp_m_8;
  
  /**
   * Holds 2131165733, one above dp_m_8, because "n" follows "m". It is the last dp_ name, and the
   * 387 dp_ fields fill every value from dp_0 at 2131165347 up to here without a gap.
   */
  public static int dp_n_21;
  
  /**
   * Holds 2131165734, one above dp_n_21, as "fab" sorts after "dp". The next value used here is
   * sp_10 at 2131166389, 655 higher, and nothing in this class uses the identifiers in between.
   */
  public static int fab_margin;
  
  /**
   * The 29 sp_ fields fill 2131166389 to 2131166417 with no gap and are ordered by text, so sp_10
   * takes the lowest value and the one-digit names take the highest.
   */
  public static int sp_10;
  
  public static int sp_11;
  
  public static int sp_12;
  
  public static int sp_13;
  
  public static int sp_14;
  
  public static int sp_15;
  
  public static int sp_16;
  
  public static int sp_17;
  
  public static int sp_18;
  
  public static int sp_19;
  
  public static int sp_20;
  
  public static int sp_21;
  
  public static int sp_22;
  
  public static int sp_23;
  
  public static int sp_24;
  
  public static int sp_25;
  
  public static int sp_28;
  
  public static int sp_30;
  
  public static int sp_32;
  
  public static int sp_34;
  
  public static int sp_36;
  
  public static int sp_38;
  
  public static int sp_40;
  
  public static int sp_42;
  
  public static int sp_48;
  
  /**
   * Holds 2131166414, one above sp_48 (2131166413), because "sp_6" sorts after "sp_48" in text
   * order even though 6 is the smaller number.
   */
  public static int sp_6;
  
  public static int sp_7;
  
  public static int sp_8;
  
  public static int sp_9;
  
  static {
    // Assigns each of the 418 declared fields exactly once. The statements run in the order
    // written, which is not declaration order, but no statement reads another field, so their
    // order has no effect on the result. A field left out of this block would keep the int default
    // 0.
    dp_n_21 = 2131165733;
    // From dp_0 to dp_9 the statements follow number order while the values follow text order, so
    // the values jump around. dp_1 is 2131165350, but dp_1_5, the next one that follows it, is
    // 2131165461.
    dp_0 = 2131165347;
    dp_0_1 = 2131165348;
    dp_0_5 = 2131165349;
    dp_1 = 2131165350;
    dp_1_5 = 2131165461;
    dp_2_5 = 2131165573;
    dp_2 = 2131165462;
    dp_3_5 = 2131165648;
    dp_3 = 2131165574;
    dp_4_5 = 2131165664;
    dp_4 = 2131165649;
    dp_5 = 2131165665;
    dp_6 = 2131165677;
    dp_7 = 2131165690;
    dp_8 = 2131165702;
    dp_9 = 2131165713;
    // From dp_10 to dp_35 consecutive statements differ by 11, except where the leading digit
    // changes. There, dp_1_5 and dp_2, or dp_2_5 and dp_3, add two more: dp_19 is 2131165450 and
    // dp_20 is 2131165463.
    dp_10 = 2131165351;
    dp_11 = 2131165362;
    dp_12 = 2131165373;
    dp_13 = 2131165384;
    dp_14 = 2131165395;
    dp_15 = 2131165406;
    dp_16 = 2131165417;
    dp_17 = 2131165428;
    dp_18 = 2131165439;
    dp_19 = 2131165450;
    dp_20 = 2131165463;
    dp_21 = 2131165474;
    dp_22 = 2131165485;
    dp_23 = 2131165496;
    dp_24 = 2131165507;
    dp_25 = 2131165518;
    dp_26 = 2131165529;
    dp_27 = 2131165540;
    dp_28 = 2131165551;
    dp_29 = 2131165562;
    dp_30 = 2131165575;
    dp_31 = 2131165586;
    dp_32 = 2131165597;
    dp_33 = 2131165608;
    dp_34 = 2131165619;
    dp_35 = 2131165630;
    dp_36 = 2131165641;
    dp_37 = 2131165644;
    dp_38 = 2131165646;
    dp_39 = 2131165647;
    dp_40 = 2131165650;
    dp_41 = 2131165652;
    dp_42 = 2131165654;
    dp_43 = 2131165656;
    dp_44 = 2131165657;
    dp_45 = 2131165658;
    dp_46 = 2131165659;
    dp_47 = 2131165660;
    dp_48 = 2131165662;
    dp_49 = 2131165663;
    dp_50 = 2131165666;
    dp_51 = 2131165668;
    dp_52 = 2131165669;
    dp_53 = 2131165670;
    dp_54 = 2131165671;
    dp_55 = 2131165672;
    dp_56 = 2131165673;
    dp_57 = 2131165674;
    dp_58 = 2131165675;
    dp_59 = 2131165676;
    dp_60 = 2131165678;
    dp_61 = 2131165680;
    dp_62 = 2131165681;
    dp_63 = 2131165682;
    dp_64 = 2131165683;
    dp_65 = 2131165685;
    dp_66 = 2131165686;
    dp_67 = 2131165687;
    dp_68 = 2131165688;
    dp_69 = 2131165689;
    dp_70 = 2131165691;
    dp_71 = 2131165692;
    dp_72 = 2131165693;
    dp_73 = 2131165695;
    dp_74 = 2131165696;
    dp_75 = 2131165697;
    dp_76 = 2131165698;
    dp_77 = 2131165699;
    dp_78 = 2131165700;
    dp_79 = 2131165701;
    dp_80 = 2131165703;
    dp_81 = 2131165704;
    dp_82 = 2131165705;
    dp_83 = 2131165706;
    dp_84 = 2131165707;
    dp_85 = 2131165708;
    dp_86 = 2131165709;
    dp_87 = 2131165710;
    dp_88 = 2131165711;
    dp_89 = 2131165712;
    dp_90 = 2131165714;
    dp_91 = 2131165715;
    dp_92 = 2131165716;
    dp_93 = 2131165717;
    dp_94 = 2131165718;
    dp_95 = 2131165719;
    dp_96 = 2131165720;
    dp_97 = 2131165721;
    dp_98 = 2131165722;
    dp_99 = 2131165723;
    // Each run of ten three-digit names is consecutive; for example, dp_100 to dp_109 take
    // 2131165352 to 2131165361. The next run then skips one value, which is held by the two-digit
    // name dp_11 (2131165362).
    dp_100 = 2131165352;
    dp_101 = 2131165353;
    dp_102 = 2131165354;
    dp_103 = 2131165355;
    dp_104 = 2131165356;
    dp_105 = 2131165357;
    dp_106 = 2131165358;
    dp_107 = 2131165359;
    dp_108 = 2131165360;
    dp_109 = 2131165361;
    dp_110 = 2131165363;
    dp_111 = 2131165364;
    dp_112 = 2131165365;
    dp_113 = 2131165366;
    dp_114 = 2131165367;
    dp_115 = 2131165368;
    dp_116 = 2131165369;
    dp_117 = 2131165370;
    dp_118 = 2131165371;
    dp_119 = 2131165372;
    dp_120 = 2131165374;
    dp_121 = 2131165375;
    dp_122 = 2131165376;
    dp_123 = 2131165377;
    dp_124 = 2131165378;
    dp_125 = 2131165379;
    dp_126 = 2131165380;
    dp_127 = 2131165381;
    dp_128 = 2131165382;
    dp_129 = 2131165383;
    dp_130 = 2131165385;
    dp_131 = 2131165386;
    dp_132 = 2131165387;
    dp_133 = 2131165388;
    dp_134 = 2131165389;
    dp_135 = 2131165390;
    dp_136 = 2131165391;
    dp_137 = 2131165392;
    dp_138 = 2131165393;
    dp_139 = 2131165394;
    dp_140 = 2131165396;
    dp_141 = 2131165397;
    dp_142 = 2131165398;
    dp_143 = 2131165399;
    dp_144 = 2131165400;
    dp_145 = 2131165401;
    dp_146 = 2131165402;
    dp_147 = 2131165403;
    dp_148 = 2131165404;
    dp_149 = 2131165405;
    dp_150 = 2131165407;
    dp_151 = 2131165408;
    dp_152 = 2131165409;
    dp_153 = 2131165410;
    dp_154 = 2131165411;
    dp_155 = 2131165412;
    dp_156 = 2131165413;
    dp_157 = 2131165414;
    dp_158 = 2131165415;
    dp_159 = 2131165416;
    dp_160 = 2131165418;
    dp_161 = 2131165419;
    dp_162 = 2131165420;
    dp_163 = 2131165421;
    dp_164 = 2131165422;
    dp_165 = 2131165423;
    dp_166 = 2131165424;
    dp_167 = 2131165425;
    dp_168 = 2131165426;
    dp_169 = 2131165427;
    dp_170 = 2131165429;
    dp_171 = 2131165430;
    dp_172 = 2131165431;
    dp_173 = 2131165432;
    dp_174 = 2131165433;
    dp_175 = 2131165434;
    dp_176 = 2131165435;
    dp_177 = 2131165436;
    dp_178 = 2131165437;
    dp_179 = 2131165438;
    dp_180 = 2131165440;
    dp_181 = 2131165441;
    dp_182 = 2131165442;
    dp_183 = 2131165443;
    dp_184 = 2131165444;
    dp_185 = 2131165445;
    dp_186 = 2131165446;
    dp_187 = 2131165447;
    dp_188 = 2131165448;
    dp_189 = 2131165449;
    dp_190 = 2131165451;
    dp_191 = 2131165452;
    dp_192 = 2131165453;
    dp_193 = 2131165454;
    dp_194 = 2131165455;
    dp_195 = 2131165456;
    dp_196 = 2131165457;
    dp_197 = 2131165458;
    dp_198 = 2131165459;
    dp_199 = 2131165460;
    dp_200 = 2131165464;
    dp_201 = 2131165465;
    dp_202 = 2131165466;
    dp_203 = 2131165467;
    dp_204 = 2131165468;
    dp_205 = 2131165469;
    dp_206 = 2131165470;
    dp_207 = 2131165471;
    dp_208 = 2131165472;
    dp_209 = 2131165473;
    dp_210 = 2131165475;
    dp_211 = 2131165476;
    dp_212 = 2131165477;
    dp_213 = 2131165478;
    dp_214 = 2131165479;
    dp_215 = 2131165480;
    dp_216 = 2131165481;
    dp_217 = 2131165482;
    dp_218 = 2131165483;
    dp_219 = 2131165484;
    dp_220 = 2131165486;
    dp_221 = 2131165487;
    dp_222 = 2131165488;
    dp_223 = 2131165489;
    dp_224 = 2131165490;
    dp_225 = 2131165491;
    dp_226 = 2131165492;
    dp_227 = 2131165493;
    dp_228 = 2131165494;
    dp_229 = 2131165495;
    dp_230 = 2131165497;
    dp_231 = 2131165498;
    dp_232 = 2131165499;
    dp_233 = 2131165500;
    dp_234 = 2131165501;
    dp_235 = 2131165502;
    dp_236 = 2131165503;
    dp_237 = 2131165504;
    dp_238 = 2131165505;
    dp_239 = 2131165506;
    dp_240 = 2131165508;
    dp_241 = 2131165509;
    dp_242 = 2131165510;
    dp_243 = 2131165511;
    dp_244 = 2131165512;
    dp_245 = 2131165513;
    dp_246 = 2131165514;
    dp_247 = 2131165515;
    dp_248 = 2131165516;
    dp_249 = 2131165517;
    dp_250 = 2131165519;
    dp_251 = 2131165520;
    dp_252 = 2131165521;
    dp_253 = 2131165522;
    dp_254 = 2131165523;
    dp_255 = 2131165524;
    dp_256 = 2131165525;
    dp_257 = 2131165526;
    dp_258 = 2131165527;
    dp_259 = 2131165528;
    dp_260 = 2131165530;
    dp_261 = 2131165531;
    dp_262 = 2131165532;
    dp_263 = 2131165533;
    dp_264 = 2131165534;
    dp_265 = 2131165535;
    dp_266 = 2131165536;
    dp_267 = 2131165537;
    dp_268 = 2131165538;
    dp_269 = 2131165539;
    dp_270 = 2131165541;
    dp_271 = 2131165542;
    dp_272 = 2131165543;
    dp_273 = 2131165544;
    dp_274 = 2131165545;
    dp_275 = 2131165546;
    dp_276 = 2131165547;
    dp_277 = 2131165548;
    dp_278 = 2131165549;
    dp_279 = 2131165550;
    dp_280 = 2131165552;
    dp_281 = 2131165553;
    dp_282 = 2131165554;
    dp_283 = 2131165555;
    dp_284 = 2131165556;
    dp_285 = 2131165557;
    dp_286 = 2131165558;
    dp_287 = 2131165559;
    dp_288 = 2131165560;
    dp_289 = 2131165561;
    dp_290 = 2131165563;
    dp_291 = 2131165564;
    dp_292 = 2131165565;
    dp_293 = 2131165566;
    dp_294 = 2131165567;
    dp_295 = 2131165568;
    dp_296 = 2131165569;
    dp_297 = 2131165570;
    dp_298 = 2131165571;
    dp_299 = 2131165572;
    dp_300 = 2131165576;
    dp_301 = 2131165577;
    dp_302 = 2131165578;
    dp_303 = 2131165579;
    dp_304 = 2131165580;
    dp_305 = 2131165581;
    dp_306 = 2131165582;
    dp_307 = 2131165583;
    dp_308 = 2131165584;
    dp_309 = 2131165585;
    dp_310 = 2131165587;
    dp_311 = 2131165588;
    dp_312 = 2131165589;
    dp_313 = 2131165590;
    dp_314 = 2131165591;
    dp_315 = 2131165592;
    dp_316 = 2131165593;
    dp_317 = 2131165594;
    dp_318 = 2131165595;
    dp_319 = 2131165596;
    dp_320 = 2131165598;
    dp_321 = 2131165599;
    dp_322 = 2131165600;
    dp_323 = 2131165601;
    dp_324 = 2131165602;
    dp_325 = 2131165603;
    dp_326 = 2131165604;
    dp_327 = 2131165605;
    dp_328 = 2131165606;
    dp_329 = 2131165607;
    dp_330 = 2131165609;
    dp_331 = 2131165610;
    dp_332 = 2131165611;
    dp_333 = 2131165612;
    dp_334 = 2131165613;
    dp_335 = 2131165614;
    dp_336 = 2131165615;
    dp_337 = 2131165616;
    dp_338 = 2131165617;
    dp_339 = 2131165618;
    dp_340 = 2131165620;
    dp_341 = 2131165621;
    dp_342 = 2131165622;
    dp_343 = 2131165623;
    dp_344 = 2131165624;
    dp_345 = 2131165625;
    dp_346 = 2131165626;
    dp_347 = 2131165627;
    dp_348 = 2131165628;
    dp_349 = 2131165629;
    dp_350 = 2131165631;
    dp_351 = 2131165632;
    dp_352 = 2131165633;
    dp_353 = 2131165634;
    dp_354 = 2131165635;
    dp_355 = 2131165636;
    dp_356 = 2131165637;
    dp_357 = 2131165638;
    dp_358 = 2131165639;
    dp_359 = 2131165640;
    // dp_360 and the later sparse names are assigned together here, but their values interleave
    // with those of the two-digit names assigned earlier. For example, dp_400 (2131165651) lies
    // between dp_40 and dp_41.
    dp_360 = 2131165642;
    dp_365 = 2131165643;
    dp_370 = 2131165645;
    dp_400 = 2131165651;
    dp_410 = 2131165653;
    dp_422 = 2131165655;
    dp_472 = 2131165661;
    dp_500 = 2131165667;
    dp_600 = 2131165679;
    dp_640 = 2131165684;
    dp_720 = 2131165694;
    // The dp_m_ statements go in number order while the values follow text order. So dp_m_10
    // (2131165725) is assigned after dp_m_8 (2131165732) but has the smaller value.
    dp_m_1 = 2131165724;
    dp_m_2 = 2131165727;
    dp_m_5 = 2131165730;
    dp_m_8 = 2131165732;
    dp_m_10 = 2131165725;
    dp_m_12 = 2131165726;
    dp_m_20 = 2131165728;
    dp_m_30 = 2131165729;
    dp_m_60 = 2131165731;
    // sp_6 to sp_9 are assigned first yet hold the four highest sp_ values, 2131166414 to
    // 2131166417.
    sp_6 = 2131166414;
    sp_7 = 2131166415;
    sp_8 = 2131166416;
    sp_9 = 2131166417;
    sp_10 = 2131166389;
    sp_11 = 2131166390;
    sp_12 = 2131166391;
    sp_13 = 2131166392;
    sp_14 = 2131166393;
    sp_15 = 2131166394;
    sp_16 = 2131166395;
    sp_17 = 2131166396;
    sp_18 = 2131166397;
    sp_19 = 2131166398;
    sp_20 = 2131166399;
    sp_21 = 2131166400;
    sp_22 = 2131166401;
    sp_23 = 2131166402;
    sp_24 = 2131166403;
    sp_25 = 2131166404;
    sp_28 = 2131166405;
    sp_30 = 2131166406;
    sp_32 = 2131166407;
    sp_34 = 2131166408;
    sp_36 = 2131166409;
    sp_38 = 2131166410;
    sp_40 = 2131166411;
    sp_42 = 2131166412;
    sp_48 = 2131166413;
    // fab_margin and common_margin are assigned last. Their values, 2131165734 and 2131165288, lie
    // just above and well below the whole dp_ range.
    fab_margin = 2131165734;
    common_margin = 2131165288;
  }
  
  /**
   * Private and empty, so no instance can be created; everything is reached through the static
   * fields.
   */
  private R$dimen() {}
}
