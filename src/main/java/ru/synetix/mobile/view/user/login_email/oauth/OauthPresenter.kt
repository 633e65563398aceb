/*
 * Runs the OAuth follow-up screens as a state machine: asking for an email, choosing a user name
 * for registration, or linking to an existing account by password. The constructor picks the first
 * state from the screen type. `update` turns each mutation into a new state and optional effects,
 * and `effect` carries those effects out. Each effect first validates its fields, then calls the
 * repository. Results either send UI actions or push navigation mutations back into the shared
 * stream, which `update` then turns into a new state. `data` is shared across these steps and
 * carries the mail and server state between them.
 */
package ru.synetix.mobile.view.user.login_email.oauth

import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import ru.synetix.analytics.Analytics
import ru.synetix.mobile.App
import ru.synetix.mobile.R
import ru.synetix.mobile.domain.error.EmailValidationError
import ru.synetix.mobile.domain.error.OauthError
import ru.synetix.mobile.domain.error.PasswordValidationError
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.error.UserValidationError
import ru.synetix.mobile.domain.error.toStringResource
import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor
import ru.synetix.mobile.domain.usecase.OAuthUseCases
import ru.synetix.mobile.storage.repository.IOAuthRepository
import ru.synetix.mobile.view.StatePresenter

class OauthPresenter(val data: OauthData,
                     screenType: OauthFragment.Companion.ScreenType,
                     mutationSubject: PublishSubject<OauthMutations>) : StatePresenter<OauthStates, OauthMutations, OauthActions, OauthEffects, Unit>(
        when (screenType) {
            OauthFragment.Companion.ScreenType.NEED_MAIL -> {
                OauthStates.NeedEmail()
            }
            OauthFragment.Companion.ScreenType.ASSOCIATION -> {
                // Starting on the association screen needs `data.mail` to be set already, or
                // construction throws a null-pointer exception.
                OauthStates.Association(data.mail!!)
            }
            OauthFragment.Companion.ScreenType.REGISTRATION -> {
                OauthStates.Registration()
            }
        }, mutationSubject) {

    @Inject
    lateinit var currentUserInteractor: ICurrentUserInteractor
    @Inject
    lateinit var oauthRepo: IOAuthRepository
    private lateinit var oAuthUseCases: OAuthUseCases

    init {
        // Injection must come before the next line, because `oauthRepo` is lateinit and reading it
        // first would throw.
        App.interactorComponent.inject(this)
        oAuthUseCases = OAuthUseCases(oauthRepo)
    }

    // Navigation mutations replace the state and emit no effects. An accept click keeps the
    // current state, turns on the loader and chooses an effect by the state's type.
    override fun update(state: OauthStates, mutation: OauthMutations): Pair<OauthStates, List<OauthEffects>?> {
        return when (mutation) {
            is OauthMutations.NavigateToToRegUser -> {
                OauthStates.Registration() to null
            }
            is OauthMutations.NavigateToCreateAssociation -> {
                OauthStates.Association(data.mail!!) to null
            }
            is OauthMutations.TermsClicked -> {
                // A terms click changes nothing here and starts no effect.
                state to null
            }
            is OauthMutations.AcceptClicked -> {
                // One accept mutation carries mail, login and password, and only the fields for
                // the current screen are passed on. For example, in Association only the password
                // reaches `Authorize`.
                when (state) {
                    is OauthStates.NeedEmail -> {
                        state.copy(showLoader = true) to listOf(OauthEffects.NeedMail(mutation.mail, mutation.login))
                    }
                    is OauthStates.Registration -> {
                        state.copy(showLoader = true) to listOf(OauthEffects.RegUser(mutation.login))
                    }
                    is OauthStates.Association -> {
                        state.copy(showLoader = true) to listOf(OauthEffects.Authorize(password = mutation.password))
                    }
                }
            }
            is OauthMutations.RestorePasswordClicked -> {
                // The action is sent directly from `update`, and the state is returned unchanged.
                action(OauthActions.ShowRestorePasswordScreen(data.mail!!))
                state to null
            }
        }
    }

    override fun effect(effect: OauthEffects) {
        when (effect) {
            is OauthEffects.NeedMail -> {
                // If any field is invalid, the request is not made, and the field messages were
                // already shown during validation.
                if (!validateFields(Pair(effect.mail, FIELD.EMAIL), Pair(effect.login, FIELD.LOGIN))) {
                    return
                }
                oauthRepo.createUser(effect.mail, effect.login, data.state).execute({
                    action(OauthActions.ShowRegistrationSuccess)
                }, {
                    // Errors that call for another screen save the server's state token and the
                    // entered mail into `data`. The registration and association requests later
                    // read these values. The cast below is needed because a branch matching two
                    // types does not smart-cast.
                    when (it) {
                        is OauthError.NeedCreateAssociationError, is OauthError.EmailAlreadyExist -> {
                            data.state = (it as OauthError).state
                            data.mail = effect.mail
                            mutations.onNext(OauthMutations.NavigateToCreateAssociation)
                        }
                        is OauthError.NeedRegUserError -> {
                            data.state = (it).state
                            data.mail = effect.mail
                            mutations.onNext(OauthMutations.NavigateToToRegUser)
                        }
                        else -> {
                            // Every other failure goes through `showError` to pick a field message
                            // or a general one.
                            showError(it)
                        }
                    }
                })
            }
            is OauthEffects.RegUser -> {
                if (!validateFields(Pair(effect.login, FIELD.LOGIN))) {
                    return
                }
                // Uses the mail saved by an earlier `NeedMail` failure or supplied in `data`,
                // together with the server state token.
                oauthRepo.createUserAndLogin(data.mail!!, effect.login, data.state).execute({
                    Analytics.Authorization.reportRegistrationSocialSuccess(data.socialType.name)
                    action(OauthActions.Close(true))
                }, {
                    showError(it)
                })
            }
            is OauthEffects.Authorize -> {
                if (!validateFields(Pair(effect.password, FIELD.PASSWORD))) {
                    return
                }
                oauthRepo.createAssociationAndLogin(data.mail!!, effect.password, data.state).execute({
                    action(OauthActions.Close(true))
                }, {
                    showError(it)
                })
            }
        }
    }

    // Maps known error types to field-level messages. A storage client error is shown as a wrong
    // password, and anything else is shown as a general error.
    private fun showError(throwable: Throwable) {
        if (throwable is OauthError.EmailAlreadyExist) {
            action(OauthActions.Error.ShowEmailFieldError(R.string.error_mail_used))
        } else if (throwable is OauthError.UserNameAlreadyExist) {
            action(OauthActions.Error.ShowUserNameFieldError(R.string.error_name_used))
        } else if (throwable is StorageError.ClientError) {
            action(OauthActions.Error.ShowPasswordFieldError(R.string.activity_login_check_password_incorrect_error))
        } else {
            action(OauthActions.Error.ShowError(throwable))
        }
    }

    enum class FIELD {
        LOGIN,
        EMAIL,
        PASSWORD
    }


    // Each check uses `blockingSubscribe`, so validation runs synchronously on the calling thread
    // before this method returns. A failing field sets the result to false and shows its own
    // message, and the loop keeps checking the rest. With no fields it returns true. Each cast
    // assumes the validator fails only with its matching error type, and any other error throws
    // ClassCastException.
    private fun validateFields(vararg fields: Pair<String, FIELD>): Boolean {
        /*
        * Может выглядеть как избыточный код, но нужно сразу отобразить все невалидные поля,
        * а не последовательно, так что вот вам такое
        * */
        var validationResult = true
        for (field in fields) {
            when (field.second) {
                FIELD.LOGIN -> {
                    currentUserInteractor.validateUserName(field.first).blockingSubscribe({}, {
                        validationResult = false
                        action(OauthActions.Error.ShowUserNameFieldError((it as UserValidationError).toStringResource()))
                    })
                }
                FIELD.EMAIL -> {
                    currentUserInteractor.validateEmail(field.first).blockingSubscribe({}, {
                        validationResult = false
                        action(OauthActions.Error.ShowEmailFieldError((it as EmailValidationError).toStringResource()))
                    })
                }
                FIELD.PASSWORD -> {
                    currentUserInteractor.validatePassword(field.first).blockingSubscribe({}, {
                        validationResult = false
                        action(OauthActions.Error.ShowPasswordFieldError((it as PasswordValidationError).toStringResource()))
                    })
                }
            }
        }
        return validationResult
    }
}
