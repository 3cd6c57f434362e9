/*
 * Overrides c to pass the bundle and params of the FeaturesData it receives to the inherited e.
 */
package app.feature

import app.model.FeaturesData
import com.faceunity.core.controller.BaseSingleController

class FeatureController : BaseSingleController() {

    override fun c(featuresData: FeaturesData) {
        e(featuresData.bundle, featuresData.params)
    }
}
