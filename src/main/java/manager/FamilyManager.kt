package manager

import account.AccountHelper
import com.zy.pelsatec.family.FamilyWrap
import com.zy.pelsatec.model.responseBean.AppFeature

/**
 * The signed-in user's family as last loaded from the server (FamilyViewModel keeps it up to date).
 */
object FamilyManager {

    @Volatile
    private var familyWrap: FamilyWrap? = null

    /** True once a family of the user is held. */
    fun hasFamily(): Boolean = familyWrap != null

    fun getFamilyWrap(): FamilyWrap? = familyWrap

    fun setFamilyWrap(wrap: FamilyWrap?) {
        familyWrap = wrap
    }

    /** The app's feature switches (AccountHelper's config). */
    @JvmStatic
    fun getAppFeature(): AppFeature? = AccountHelper.getConfig()
}
