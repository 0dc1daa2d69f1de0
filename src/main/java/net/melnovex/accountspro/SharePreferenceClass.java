/*
 * Saves and reads the app's settings in the Context's default SharedPreferences, with one key
 * constant per setting. getSharedPref hands out one shared instance tied to the first Context it
 * receives. Each Save method gets the default preferences, writes one value through an editor and
 * commits it; each Get method reads the value back with a fixed fallback. Nearly all settings are
 * strings, with on/off options kept as the text "True" or "False"; only login state and printer
 * pairing are real booleans. Getters catch every exception and then return the value set before
 * the read.
 */
package net.melnovex.accountspro;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharePreferenceClass {
    /**
     * Every method goes through this Context to reach the default preferences. On the shared
     * instance it is the Context passed to the first getSharedPref call, so it lives as long as
     * the class does.
     */
    Context context;
    /**
     * Each method reassigns this field at its first step and no method reads it earlier, so it
     * never carries state from one call to the next.
     */
    SharedPreferences mPrefs;
    /**
     * Public instance field holding the base web-services address. Each object has its own copy,
     * so callers share one value only through the instance from getSharedPref.
     */
    public String mMainUrl = "https://accounts.example/WebServices/";

    /**
     * Created lazily by getSharedPref; it stays null until the first call and is then reused for
     * the life of the process.
     */
    static SharePreferenceClass mInstance;

    // ---- S A V E     P R E F E R E N C E    ----

    static String mFATHERID = "mFATHERID";
    /**
     * The string value of each constant, not the field name, is the key in storage. Changing a
     * value makes earlier saved data unreachable, and the getter returns its fallback instead.
     */
    static String mCONTACTAINFROMATION = "CONTACTAINFROMATION";
    static String mCOMPANYADDRESS = "COMPANYADDRESS";
    static String mCOUNTRYNAME = "COUNTRYNAME";
    static String mROUNDLOGOSTATE = "ROUNDLOGOSTATE";
    static String mBusinessHeader = "BusinessHeader";
    static String mSAVENOTIFICTIONMESSAGE = "SAVENOTIFICTIONMESSAGE";
    static String mSAVEEDITADNDRECIPT = "SAVEEDITADNDRECIPT";
    static String mDEVICENO = "DEVICENO";
    static String mFIRSTRURN = "FIRSTRURN";
    static String mINVOICEHEADER = "INVOICEHEADER";
    static String mPAYMENTHEADER = "PAYMENTHEADER";
    static String mRECEIVEVOUCHER = "RECEIVEVOUCHER";
    static String mALLOWNEWTRANSAOB = "ALLOWNEWTRANSAOB";
    static String mPDFGERATE = "PDFGERATE";
    static String mNOTIFICATINSMSMESSAGE = "NOTIFICATINSMSMESSAGE";
    /**
     * Unlike most keys, this stored key keeps the leading "m" of the field name. Renaming the
     * field is safe, but editing the string is not.
     */
    static String mSENDSMSMESSAGE = "mSENDSMSMESSAGE";
    static String mREGISTRATIONSTATE = "REGISTRATIONSTATE";
    static String mDISPLAYLANGUAGE = "DISPLAYLANGUAGE";
    static String mSAVEMAINACCOUNT = "SAVEMAINACCOUNT";
    static String mSAVEMAINACCOUNTNAME = "SAVEMAINACCOUNTNAME";
    static String mSAVELOGINSTATE = "SAVELOGINSTATE";
    static String mUSERNAME = "USERNAME";
    static String mBRANCHNO = "BRANCHNO";
    static String mBRACHNAME = "BRACHNAME";
    static String mJOURNALHEASER = "JOURNALHEASER";
    /**
     * This stored key also keeps the "m" prefix; the printer URL methods write and read it.
     */
    static String mPRINTERURL = "mPRINTERURL";
    static String mDISPLAYHEASERINDETAILS = "DISPLAYHEASERINDETAILS";
    static String mFINANCIALLOGO = "FINANCIALLOGO";
    /**
     * This is the only public key, so code outside the package can refer to it. The stored text
     * equals the field name, "mPariedSate".
     */
    public static String mPariedSate = "mPariedSate" ;



    /**
     * Only stores the Context; preferences are not touched until a method runs. Calling this
     * constructor directly makes a separate object that does not share the instance from
     * getSharedPref.
     */
    public SharePreferenceClass(Context context) {
        this.context = context;
    }

    /**
     * The first call builds the instance from ctx; later calls ignore their argument. Example:
     * call it with Context A, then with Context B, and every method still reads and writes through
     * A.
     */
    public static SharePreferenceClass getSharedPref(Context ctx) {
        if (mInstance == null) {
            mInstance = new SharePreferenceClass(ctx);
        }
        return mInstance;
    }

    /**
     * commit() writes the change to storage before it returns, blocking the calling thread, so a
     * getter called afterwards sees the new value.
     */
    public void SaveLoginState (boolean state) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean(mSAVELOGINSTATE, state);
        editor.commit();
    }

    /**
     * Stores the text exactly as given; no check is made that it is a valid URL.
     */
    public void SavePrinterURL (String URL) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(mPRINTERURL, URL);
        editor.commit();
    }

    public String GetPrinterURL () {
        // Empty string is the result both when the key was never saved and when the read throws,
        // because the catch block leaves this initial value in place.
        String URL = "";
        try {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            URL  = mPrefs.getString(mPRINTERURL,"");
        }catch (Exception e){}
        return  URL;
    }

    public void SaveUserName (String Name) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(mUSERNAME, Name);
        editor.commit();
    }

    public String GetUserName () {
        String NAME = "";
        try {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            NAME  = mPrefs.getString(mUSERNAME,"");
        }catch (Exception e){}
        return  NAME;
    }


    /**
     * Returns false until SaveLoginState(true) has run. That covers a fresh install and any
     * failure inside the try.
     */
    public boolean GetLoginState () {
        // Boxed Boolean that is unboxed on return; getBoolean returns a primitive, so it is never
        // null at that point.
        Boolean state = false;
        try {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            state  = mPrefs.getBoolean(mSAVELOGINSTATE,false);
        }catch (Exception e){}
        return  state;
    }

    public void SaveMainAccount (String Account) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(mSAVEMAINACCOUNT, Account);
        editor.commit();
    }

    /**
     * Main account number as text. The fallback "1" means a fresh install reports account "1"
     * rather than an empty string.
     */
    public String GetMainAccount () {
        // This "" is only the result when the read throws. A key that was never saved yields "1"
        // from getString, so the two failure paths give different values.
        String Account = "";
        try {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            // Saving null through SaveMainAccount removes the key in SharedPreferences, so a later
            // read returns "1" again.
            Account  = mPrefs.getString(mSAVEMAINACCOUNT,"1");
        }catch (Exception e){}
        return  Account;
    }


    public void SaveMainAccountName (String Account) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(mSAVEMAINACCOUNTNAME, Account);
        editor.commit();
    }

    public String GetMainAccountName () {
        String Account = "";
        try {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            Account  = mPrefs.getString(mSAVEMAINACCOUNTNAME,"");
        }catch (Exception e){}
        return  Account;
    }

    public void SaveDisplayLanguage (String Account) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(mDISPLAYLANGUAGE, Account);
        editor.commit();
    }

    /**
     * Returns "" until a language is saved, so callers must handle the empty case as "no choice
     * made".
     */
    public String GetDisplayLanguage () {
        String Account = "";
        try {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            Account  = mPrefs.getString(mDISPLAYLANGUAGE,"");
        }catch (Exception e){}
        return  Account;
    }


    /**
     * Registration state is stored as free text; this class does not limit which values are
     * allowed.
     */
    public void SaveRegistrationState (String Account) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(mREGISTRATIONSTATE, Account);
        editor.commit();
    }

    public String GetRegistrationState () {
        String Account = "";
        try {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            Account  = mPrefs.getString(mREGISTRATIONSTATE,"");
        }catch (Exception e){}
        return  Account;
    }


    public void SaveSendSmsForEachFinancilaTrans (String Account) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(mSENDSMSMESSAGE, Account);
        editor.commit();
    }

    /**
     * On/off option kept as text; it reads "False" until SaveSendSmsForEachFinancilaTrans stores
     * something else. The value is not normalised, so "false" and "False" are stored as different
     * strings.
     */
    public String GetSendSmsForEachFinancilaTrans () {
        String Account = "";
        try {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            Account  = mPrefs.getString(mSENDSMSMESSAGE,"False");
        }catch (Exception e){}
        return  Account;
    }

    public void SaveNotificationSMS (String Account) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(mNOTIFICATINSMSMESSAGE, Account);
        editor.commit();
    }

    /**
     * Text flag with fallback "False", read from the NOTIFICATINSMSMESSAGE key. That key is
     * separate from the SAVENOTIFICTIONMESSAGE key used by GetNotificatioMessage.
     */
    public String GetNotificationSMS () {
        String Account = "";
        try {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            Account  = mPrefs.getString(mNOTIFICATINSMSMESSAGE,"False");
        }catch (Exception e){}
        return  Account;
    }

    public void SaveGenreatePDF (String Account) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(mPDFGERATE, Account);
        editor.commit();
    }

    /**
     * Unlike most text flags here, this one falls back to "True", so PDF generation reads as on
     * until "False" is saved.
     */
    public String GetGenreatePDF () {
        String Account = "";
        try {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            Account  = mPrefs.getString(mPDFGERATE,"True");
        }catch (Exception e){}
        return  Account;
    }


    public void SaveAllowToAddTransWhenGoOverAllowedBlance (String Account) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(mALLOWNEWTRANSAOB, Account);
        editor.commit();
    }

    /**
     * Text flag that falls back to "False" when the key is absent.
     */
    public String GetAllowToAddTransWhenGoOverAllowedBlance () {
        String Account = "";
        try {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            Account  = mPrefs.getString(mALLOWNEWTRANSAOB,"False");
        }catch (Exception e){}
        return  Account;
    }


    /**
     * First-run marker is a string, not a boolean, so callers write and compare text such as
     * "True"/"False".
     */
    public void SaveFirtRun (String Account) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(mFIRSTRURN, Account);
        editor.commit();
    }

    /**
     * Falls back to "False", so a fresh install reads as not yet marked until SaveFirtRun runs.
     */
    public String GetFirtRun () {
        String Account = "";
        try {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            Account  = mPrefs.getString(mFIRSTRURN,"False");
        }catch (Exception e){}
        return  Account;
    }


    public void SaveInvoiceHeader (String Account) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(mINVOICEHEADER, Account);
        editor.commit();
    }

    /**
     * The invoice, payment and receive header getters each fall back to "False", even though they
     * share method shapes with the free-text header getters that fall back to "".
     */
    public String GetInvoiceHeader () {
        String Account = "";
        try {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            Account  = mPrefs.getString(mINVOICEHEADER,"False");
        }catch (Exception e){}
        return  Account;
    }


    public void SavePaymentHeader (String Account) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(mPAYMENTHEADER, Account);
        editor.commit();
    }

    public String GetPaymentHeader () {
        String Account = "";
        try {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            Account  = mPrefs.getString(mPAYMENTHEADER,"False");
        }catch (Exception e){}
        return  Account;
    }


    public void SaveReceiveHeader (String Account) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(mRECEIVEVOUCHER, Account);
        editor.commit();
    }

    /**
     * Reads the RECEIVEVOUCHER key. The method name says header, but the key name differs, so the
     * key constant is what ties the save and the read together.
     */
    public String GetReceiveHeader () {
        String Account = "";
        try {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            Account  = mPrefs.getString(mRECEIVEVOUCHER,"False");
        }catch (Exception e){}
        return  Account;
    }

    public void SaveBranchNo (String Account) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(mBRANCHNO, Account);
        editor.commit();
    }

    /**
     * Branch number kept as text with fallback "", so a number never saved comes back empty, not
     * "0".
     */
    public String GetBranchNo () {
        String Account = "";
        try {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            Account  = mPrefs.getString(mBRANCHNO,"");
        }catch (Exception e){}
        return  Account;
    }

    public void SaveDeviceNo (String Account) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(mDEVICENO, Account);
        editor.commit();
    }

    /**
     * Device number, also stored and returned as text; "" means it was never saved.
     */
    public String GetDeviceNo () {
        String Account = "";
        try {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            Account  = mPrefs.getString(mDEVICENO,"");
        }catch (Exception e){}
        return  Account;
    }


    public void SaveEditInoiceANdReceipts (String Account) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(mSAVEEDITADNDRECIPT, Account);
        editor.commit();
    }

    /**
     * Fallback is "", not "False", so an unset value here differs from the unset text flags above.
     */
    public String GetEditInoiceANdReceipts () {
        String Account = "";
        try {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            Account  = mPrefs.getString(mSAVEEDITADNDRECIPT,"");
        }catch (Exception e){}
        return  Account;
    }

    public void SaveNotificatioMessage (String Message) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(mSAVENOTIFICTIONMESSAGE, Message);
        editor.commit();
    }

    /**
     * Stored message text; "" when it is absent or the read failed.
     */
    public String GetNotificatioMessage () {
        String Account = "";
        try {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            Account  = mPrefs.getString(mSAVENOTIFICTIONMESSAGE,"");
        }catch (Exception e){}
        return  Account;
    }

    public void SaveBusinessHeader (String Message) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(mBusinessHeader, Message);
        editor.commit();
    }

    /**
     * Business header text, using the only key constant written in mixed case ("BusinessHeader").
     * Stored keys are case-sensitive.
     */
    public String GetBusinessHeader () {
        String Account = "";
        try {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            Account  = mPrefs.getString(mBusinessHeader,"");
        }catch (Exception e){}
        return  Account;
    }

    public void SaveCounrtyName (String Message) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(mCOUNTRYNAME, Message);
        editor.commit();
    }

    /**
     * Country name as saved; "" when it is missing.
     */
    public String GetCounrtyName () {
        String Account = "";
        try {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            Account  = mPrefs.getString(mCOUNTRYNAME,"");
        }catch (Exception e){}
        return  Account;
    }

    public void SaveComapanyAddress (String Message) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(mCOMPANYADDRESS, Message);
        editor.commit();
    }

    /**
     * Company address as one string; any line structure is whatever the caller put into it.
     */
    public String GetComapanyAddress () {
        String Account = "";
        try {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            Account  = mPrefs.getString(mCOMPANYADDRESS,"");
        }catch (Exception e){}
        return  Account;
    }

    public void SaveContactDetails (String Message) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(mCONTACTAINFROMATION, Message);
        editor.commit();
    }

    /**
     * Contact details live under the CONTACTAINFROMATION key; the fallback is "".
     */
    public String GetContactDetails () {
        String Account = "";
        try {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            Account  = mPrefs.getString(mCONTACTAINFROMATION,"");
        }catch (Exception e){}
        return  Account;
    }



    public void SaveFatherID (String Message) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(mFATHERID, Message);
        editor.commit();
    }

    /**
     * Returns the saved value or "" when it is absent.
     */
    public String GetFatherID() {
        String Account = "";
        try {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            Account  = mPrefs.getString(mFATHERID,"");
        }catch (Exception e){}
        return  Account;
    }

    public void SaveBranchName (String Message) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(mBRACHNAME, Message);
        editor.commit();
    }

    /**
     * Reads the BRACHNAME key, spelled differently from BRANCHNO, which GetBranchNo uses; the two
     * are independent entries.
     */
    public String GetBranchName() {
        String Account = "";
        try {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            Account  = mPrefs.getString(mBRACHNAME,"");
        }catch (Exception e){}
        return  Account;
    }

    public void SaveJournalHeader (String Message) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(mJOURNALHEASER, Message);
        editor.commit();
    }

    /**
     * Journal header text with fallback "".
     */
    public String GetJournalHeader() {
        String Account = "";
        try {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            Account  = mPrefs.getString(mJOURNALHEASER,"");
        }catch (Exception e){}
        return  Account;
    }

    public void SaveRoundLogoState (String Message) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(mROUNDLOGOSTATE, Message);
        editor.commit();
    }

    public String GetRoundLogoState() {
        String Account = "";
        try {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            // Falls back to "True", so the round logo option reads as on until "False" is stored.
            Account  = mPrefs.getString(mROUNDLOGOSTATE,"True");
        }catch (Exception e){}
        return  Account;
    }

    public void SaveDisplayDetailsHeader (String Message) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(mDISPLAYHEASERINDETAILS, Message);
        editor.commit();
    }

    public String GetDisplayDetailsHeader() {
        String Account = "";
        try {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            // Also falls back to "True" when unset.
            Account  = mPrefs.getString(mDISPLAYHEASERINDETAILS,"True");
        }catch (Exception e){}
        return  Account;
    }

    public void SaveFinacialLogo (String Message) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(mFINANCIALLOGO, Message);
        editor.commit();
    }

    /**
     * Logo value stored as a string, in whatever form the caller passes in; "" when it is absent.
     */
    public String GetFinacialLogo() {
        String Account = "";
        try {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            Account  = mPrefs.getString(mFINANCIALLOGO,"");
        }catch (Exception e){}
        return  Account;
    }

    /**
     * The Boolean argument is unboxed for putBoolean outside any try block. Passing null throws a
     * NullPointerException before anything is written.
     */
    public void SavePrinterPariedSate (Boolean Message) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean(mPariedSate, Message);
        editor.commit();
    }

    /**
     * Returns false when pairing was never saved or the read failed. Because getBoolean returns a
     * primitive, the boxed result is never null.
     */
    public Boolean GetPariedSate() {
        Boolean Account =  false;
        try {
            mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            Account  = mPrefs.getBoolean(mPariedSate,false);
        }catch (Exception e){}
        return  Account;
    }

}
