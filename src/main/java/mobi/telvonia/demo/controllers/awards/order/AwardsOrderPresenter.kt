/*
 * Mosby presenter for the award order screen, adding no logic of its own.
 */
package mobi.telvonia.demo.controllers.awards.order

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class AwardsOrderPresenter : MvpBasePresenter<AwardsOrderView>()
