/*
 * Empty interface that names a second registration view type without methods.
 */
package com.xg.smalldog.ui.activity.register.view

interface IRegisterStepSecondView {
}
