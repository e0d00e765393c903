/*
 * Marker MvpView for the award order screen; it declares no methods.
 */
package mobi.telvonia.demo.controllers.awards.order

import com.hannesdorfmann.mosby3.mvp.MvpView

interface AwardsOrderView : MvpView
