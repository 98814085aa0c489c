/*
 * Constants shared across the app: the privacy, agreement, third-party-SDK and personal-info page
 * addresses for each of the three variants, the variant type codes and the two default socket
 * ports. getBaseUrl is the only value read at run time rather than fixed at compile time.
 */
package app.config;

/**
 * Shared URLs, type codes and ports. Constant fields are inlined into callers, but getBaseUrl is
 * not.
 */
public class AppConfig {
    /**
     * A String code, unlike the int variant codes further down, so it cannot be compared with
     * enterpriseType, policeType or govType.
     */
    public static final String customerType = "customer";


    /*
    ---------------------------------------------
    这是企业的隐私政策
    ---------------------------------------------
     */
    public static final String companyPrivacyUrl = "https://static.vendor.example/agrees/20190801/privacy-company.html";
    /*
    ---------------------------------------------
    这是政务的隐私政策
    ---------------------------------------------
     */
    public static final String govPrivacyUrl = "https://static.vendor.example/agrees/20190801/privacy-gov.html";
    /*
    ---------------------------------------------
    这是公安的隐私政策
    ---------------------------------------------
     */
    public static final String policePrivacyUrl = "https://static.vendor.example/agrees/20190801/privacy-police.html";



    /*
    <!---------------------------------------------
    <!这是企业APP的服务协议
    <!---------------------------------------------
     */
    public static final String enterpriseAgreementUrl = "https://static.vendor.example/agrees/20200214/示例企业版注册协议-2020.1.15.html";
    /*
    <!---------------------------------------------
    <!这是公安APP的服务协议
    <!---------------------------------------------
     */
    public static final String policeAgreementUrl = "https://static.vendor.example/agrees/20200214/示例警务通注册协议-2020.1.15.html";
    /*
    <!---------------------------------------------
    <!这是政务APP的服务协议
    <!---------------------------------------------
     */
    public static final String govAgreementUrl = "https://static.vendor.example/agrees/20200214/示例政务通注册协议-2020.1.15.html";



    /*
    <!---------------------------------------------
    <!这是第三方SDK相关的协议页面
    <!---------------------------------------------
     */
    public static final String thirdSdkEnterpriseUrl = "https://static.vendor.example/agrees/third-sdk/enterprise-index.html";
    /**
     * The police and gov pages differ from the enterprise page only in the last path segment.
     */
    public static final String thirdSdkPoliceUrl = "https://static.vendor.example/agrees/third-sdk/police-index.html";
    public static final String thirdSdkGovUrl = "https://static.vendor.example/agrees/third-sdk/gov-index.html";


    /**
     * There is one page per variant, enterprise, police and gov, matching the type codes below.
     */
    public static final String personalInfoEnterpriseUrl = "https://static.vendor.example/agrees/personal-info/enterprise-index.html";
    /**
     * Same naming pattern as the third-party-SDK pages: enterprise, police and gov, one page each.
     */
    public static final String personalInfoPoliceUrl = "https://static.vendor.example/agrees/personal-info/police-index.html";
    public static final String personalInfoGovUrl = "https://static.vendor.example/agrees/personal-info/gov-index.html";



    /**
     * Because this is a method, callers get the value at run time and pick up a change without
     * recompiling.
     */
    public static String getBaseUrl() {
        // System.getProperty returns the default when base.url is unset. The property is read on
        // every call, so a value set later with System.setProperty is used from the next call on.
        return System.getProperty("base.url", "https://bm.vendor.example/");
    }



    /**
     * policeType and personalType are both 1, so a bare 1 cannot tell them apart.
     */
    public static final int enterpriseType = 10;//企业通
    public static final int policeType = 1;//警务通
    /**
     * 0 is also the default of an unset int field, so such a field reads as govType.
     */
    public static final int govType = 0;//政务通

    /**
     * Because personalType and policeType are the same value, a switch using both as case labels
     * does not compile.
     */
    public static final int personalType = 1;
    /**
     * Both ports lie above 1023 and below 65536.
     */
    public static final int localServerPort = 8899;//默认通信本地端口

    /**
     * The remote port differs from the local one, 9988 against 8899.
     */
    public static final int remoteServerPort = 9988;//默认通信远程端口

}
