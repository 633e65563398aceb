package ru.synetix.mobile.view.settings.password

import ru.synetix.mobile.view.SingularStatePresenter

/**
 * Builds a single-state presenter from the password-change initial state and effects, the state
 * update function and a new handler.
 */
fun SettingsPasswordChangePresenter() = SingularStatePresenter(
        logTag = SettingsPasswordChangeFeature::class.java.simpleName,
        initialState = initialState,
        initialEffects = initialEffects,
        update = SettingsPasswordChangeState::update,
        handler = SettingsPasswordChangeHandler()
)
