/*
 * Turns workouts, plans, exercises, profiles and screen actions into flat analytics events: each
 * has a name and a string-keyed parameter map, and is sent to every registered AnalyticsSink.
 * Sinks are added with registerSink and held in a list. Every public method ends in pipe, which
 * calls the sinks one after another in registration order, so a sink sees only calls made after it
 * was added. Most methods build a map and go through logEvent. Purchases, sign-up, workout finish,
 * "awesome or schedule" and user properties also call dedicated sink methods. The companion holds
 * the event names and parameter and property keys that all methods share.
 */
package com.tortevex.core.analytics

import android.content.Context
import android.os.Build
import com.appsflyer.AppsFlyerLib
import com.tortevex.core.data.entity.AudioGuideType
import com.tortevex.core.data.entity.getLogTitle
import com.tortevex.core.notification.NotificationType
import com.tortevex.core.util.isEnglish
import com.tortevex.fitify.data.entity.Exercise
import com.tortevex.fitify.data.entity.FitnessPlan
import com.tortevex.fitify.data.entity.FitnessPlanDay
import com.tortevex.fitify.data.entity.PlanProgress
import com.tortevex.fitify.data.entity.PredefinedFitnessTool
import com.tortevex.fitify.data.entity.UnitSystem
import com.tortevex.fitify.data.entity.UserAbility
import com.tortevex.fitify.data.entity.UserProfile
import com.tortevex.fitify.data.entity.workout.PlanScheduledWorkout
import com.tortevex.fitify.data.entity.workout.Workout
import com.tortevex.fitify.scheduler.data.entity.WorkoutExercise
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.Fitness
import java.util.Date

class AnalyticsTracker(private val context: Context) {

    /**
     * Event names, parameter keys and user property keys. Public ones can also be passed straight
     * to logEvent or setUserProperty by callers; private ones are only used inside this class.
     * Several constants hold the same string: PARAM_SOURCE, PARAM_APP_REVIEW_SOURCE and
     * PROPERTY_SOURCE are all "source", and PARAM_FEEDBACK and PARAM_APP_REVIEW_FEEDBACK are both
     * "feedback". A sink therefore cannot tell which constant produced a key.
     */
    companion object {
        const val EVENT_WORKOUT_START = "workout_start"
        const val EVENT_ENGLISH_WORKOUT_START = "english_workout_start"
        const val EVENT_NON_ENGLISH_WORKOUT_START = "non_english_workout_start"
        const val EVENT_WORKOUT_FINISH = "workout_finish"
        const val EVENT_WORKOUT_RATING = "workout_rating"
        const val EVENT_WORKOUT_AWESOME_OR_SCHEDULE = "workout_awesome_or_schedule"
        const val EVENT_WORKOUT_FEEDBACK = "workout_feedback"
        const val EVENT_WORKOUT_LEAVE = "workout_leave"
        const val EVENT_WORKOUT_LEAVE_FEEDBACK = "workout_leave_feedback"
        const val EVENT_WORKOUT_SCHEDULE = "workout_schedule"
        const val EVENT_EXERCISE_START = "exercise_start"
        const val EVENT_EXERCISE_SKIP = "exercise_skip"
        const val EVENT_EXERCISE_PAUSE = "exercise_pause"
        const val EVENT_EXERCISE_RESUME = "exercise_resume"
        const val EVENT_PURCHASE_START = "begin_checkout"
        const val EVENT_PURCHASE_CANCEL = "cancel_checkout"
        const val EVENT_SIGNUP = "signup"
        const val EVENT_SIGNUP_GOODDVC = "signup_gooddvc"
        const val EVENT_NOTIFICATION_SHOW = "notification_show"
        const val EVENT_NOTIFICATION_WELCOME_RECEIVE = "notification_welcome_receive"
        const val EVENT_NOTIFICATION_DISCOUNT_RECEIVE = "notification_discount_receive"
        const val EVENT_NOTIFICATION_CLICK = "notification_click"
        const val EVENT_WORKOUT_PREVIEW = "workout_preview"
        const val EVENT_PLAN_SETTINGS_CHANGE = "plan_settings_change"
        const val EVENT_MUSIC_PLAYLIST = "music_playlist"
        const val EVENT_COACH_SELECT = "coach_select"
        const val EVENT_PAYWALL_PRIMARY2_NO_PROMO = "paywall_primary2_no_promo"
        const val EVENT_HC_COACH_DETAIL = "coach_detail"
        const val EVENT_AI_COACH_DETAIL = "ai_coach_detail"
        const val EVENT_PLAN_DETAIL = "plan_detail"
        const val EVENT_PLAN_START = "plan_start"
        const val EVENT_PLAN_LEAVE = "plan_leave"
        const val EVENT_PLAN_DAY_FINISH = "plan_day_finish"
        const val EVENT_PLAN_DAY_AUTO_FINISH = "plan_day_auto_finish"
        const val EVENT_PLAN_WEEK_FINISH = "plan_week_finish"
        const val EVENT_PLAN_DAY_SKIP = "plan_day_skip"
        const val EVENT_DOWNLOAD_TOOL = "download_tool"
        const val EVENT_REMOVE_TOOL = "remove_tool"
        const val EVENT_BANNER_IMPRESSION = "banner_impression"
        const val EVENT_BANNER_CLICK = "banner_click"
        const val EVENT_BANNER_CONVERSION = "banner_conversion"
        const val EVENT_BANNER_DISMISS = "banner_dismiss"
        const val EVENT_YOGA_BANNER_IMPRESSION = "yoga_banner_impression"
        const val EVENT_YOGA_BANNER_CLICK = "yoga_banner_click"
        const val EVENT_REVIEW_REQUEST = "review_request"
        /**
         * Same string as EVENT_REVIEW_REQUEST. logAppReviewRequest and the custom, Google Play and
         * Huawei review methods therefore all emit one event name and differ only in the
         * review_type value they send.
         */
        const val EVENT_APP_REVIEW_REQUEST = "review_request"
        const val EVENT_APP_REVIEW_RESPONSE_POSITIVE = "review_response_positive"
        const val EVENT_APP_REVIEW_RESPONSE_NEGATIVE = "review_response_negative"
        const val EVENT_APP_REVIEW_FEEDBACK = "review_response_feedback"
        const val EVENT_ONBOARDING_START = "onboarding_start"
        const val EVENT_ONBOARDING_WELCOME = "onboarding_welcome"
        const val EVENT_ONBOARDING_PLAN_SUMMARY = "onboarding_plan_summary"
        const val EVENT_ONBOARDING_SIGNIN = "onboarding_signin"
        const val EVENT_ONBOARDING_SIGNUP = "onboarding_signup"
        const val EVENT_PAYWALL = "paywall"
        const val EVENT_GOOGLE_FIT_ENABLED = "gfit_enable"
        const val EVENT_SOUND_COACH_TYPE_CHANGE = "sound_coach_type_change"
        const val EVENT_AI_COACH_CHAT = "ai_coach_chat"
        const val EVENT_AI_QUESTION_TIP_CLICK = "ai_question_tip_click"
        const val EVENT_PLAN_LIST_FREE = "plan_list_free"
        const val EVENT_PLAN_LIST = "plan_list"
        const val EVENT_WORKOUT_CATEGORIES = "workout_categories"
        const val EVENT_APP_START = "app_start"
        const val EVENT_INSTALL_REFERRER_CONVERSION = "installreferrer_conversion"
        const val EVENT_ASSETARIO_PREDICT = "assetario_predict"
        const val EVENT_AF_CONVERSION = "af_conversion"
        const val EVENT_REFERRAL_ELIGIBLE = "referral_eligible"
        const val EVENT_REFERRAL_DETAIL_IMPRESSION = "referral_detail_impression"
        const val EVENT_REFERRAL_COPY = "referral_copy"
        const val EVENT_REFERRAL_SHARE = "referral_share"
        const val EVENT_AUTH_PROVIDER_CLICK = "auth_provider_click"
        const val EVENT_RECIPE_DISCOVER = "recipe_discover"
        /**
         * Private, unlike the other event names here, so outside this class the event can only
         * come from logNotificationPermissionRequest.
         */
        private const val EVENT_NOTIFICATION_PERMISSION_REQUEST = "notification_permission_request"
        const val EVENT_REMOTE_CONFIG_FETCH = "remote_config_fetch"
        const val EVENT_HUAWEI_WATCH_ENABLED = "huawei_watch_enable"
        const val EVENT_PROGRESS_PIC_ADD = "progress_pic_add"
        const val EVENT_PROGRESS_PIC_SHARE = "progress_pic_share"
        const val EVENT_CONGRATS_IMAGE_SHARE = "congrats_image_share"
        const val EVENT_AD_ELIGIBLE = "ad_eligible"

        /**
         * User property keys. PROPERTY_WEIGHT is also reused as an event parameter key by
         * logProgressPicAdded.
         */
        const val PROPERTY_NAME = "name"
        const val PROPERTY_BIRTHDAY = "birthday"
        const val PROPERTY_HEIGHT = "height"
        const val PROPERTY_HEIGHT_CM = "height_cm"
        const val PROPERTY_WEIGHT = "weight"
        const val PROPERTY_WEIGHT_KG = "weight_kg"
        const val PROPERTY_AGE = "age"
        const val PROPERTY_SOURCE = "source"
        const val PROPERTY_PUSH_UP_COUNT = "push_up_count"
        const val PROPERTY_UNITS = "units"
        const val PROPERTY_WALKING_DURATION = "walking_duration"
        const val PROPERTY_TYPICAL_DAY = "typical_day"
        const val PROPERTY_WORKOUT_FREQUENCY = "workout_frequency"
        const val PROPERTY_ENERGY_LEVEL = "energy_level"
        const val PROPERTY_PLAN_PACE = "plan_pace"
        const val PROPERTY_MAX_IMPACT = "max_impact"
        const val PROPERTY_SLEEP_DURATION = "sleep_duration"
        const val PROPERTY_WATER_INTAKE = "water_intake"
        const val PROPERTY_GENDER = "gender"
        const val PROPERTY_GOAL = "goal"
        const val PROPERTY_FITNESS = "fitness"
        const val PROPERTY_BODY_TYPE = "body_type"
        const val PROPERTY_GOAL_WEIGHT_KG = "goal_weight_kg"
        const val PROPERTY_LATEST_IDEAL_WEIGHT = "latest_ideal_weight"
        const val PROPERTY_APPSFLYER_ID = "appsflyer_id"
        const val PROPERTY_FIRST_OPEN = "first_open"
        const val PROPERTY_APEX = "apex"

        /**
         * Property keys written only by updateUserProperties; callers cannot pass them to
         * setUserProperty by name.
         */
        private const val PROPERTY_EMAIL = "email"
        private const val PROPERTY_REGISTERED = "registered"
        private const val PROPERTY_PRO = "pro"
        private const val PROPERTY_PLUS = "plus"
        private const val PROPERTY_ABILITY_STRENGTH = "ability_strength"
        private const val PROPERTY_ABILITY_CARDIO = "ability_cardio"
        private const val PROPERTY_ABILITY_FLEXIBILITY = "ability_flexibility"
        private const val PROPERTY_ABILITY_DEFAULT = "ability_default"

        /**
         * Event parameter keys. Some share a string with another key (PARAM_RATING and
         * PARAM_APP_REVIEW_RATING are both "rating"), so those events end up with the same key in
         * reports.
         */
        private const val PARAM_AUDIO_GUIDE = "audio_guide"
        private const val PARAM_WORKOUT_TITLE = "workout_title"
        private const val PARAM_WORKOUT_DURATION = "workout_duration"
        private const val PARAM_WORKOUT_DURATION_NOMINAL = "workout_duration_nominal"
        private const val PARAM_TOOLS_COUNT = "tools_count"
        private const val PARAM_WARMUP = "warmup"
        private const val PARAM_DIFFICULTY = "difficulty"
        private const val PARAM_RATING = "rating"
        private const val PARAM_SESSION_ID = "session_id"
        private const val PARAM_FEEDBACK = "feedback"
        private const val PARAM_FEEDBACK_OTHER = "feedback_other"
        private const val PARAM_EXERCISE_TITLE = "exercise_title"
        private const val PARAM_EXERCISE_CODE = "exercise_code"
        private const val PARAM_EXERCISE_SEXYNESS = "exercise_sexyness"
        private const val PARAM_SOURCE = "source"
        private const val PARAM_PROVIDER_ID = "provider_id"
        private const val PARAM_NOTIFICATION_TYPE = "notification_type"
        private const val PARAM_PLAN_WORKOUT_ID = "plan_workout_id"
        private const val PARAM_PLAN_WORKOUT_DIFFICULTY = "plan_workout_difficulty"
        private const val PARAM_PLAN_WORKOUT_DAY = "plan_workout_day"
        private const val PARAM_PLAN_WORKOUT_CATEGORY = "plan_workout_category"
        private const val PARAM_PLAN_WORKOUT_TYPE = "plan_workout_type"
        private const val PARAM_PLAN_WORKOUT_VARIANT = "plan_workout_variant"
        private const val PARAM_PLAN_WORKOUT_TOOL = "plan_workout_tool"
        private const val PARAM_KEY = "key"
        private const val PARAM_VALUE = "value"
        private const val PARAM_PLAN_CODE = "plan_code"
        private const val PARAM_PLAN_WEEK_DAY = "plan_week_day"
        private const val PARAM_PLAN_WEEK = "plan_week"
        private const val PARAM_COACH_ID = "coach_id"
        private const val PARAM_AI_COACH_ID = "ai_coach_id"
        private const val PARAM_POSITION = "position"
        private const val PARAM_TOOL = "tool"
        private const val PARAM_BANNER = "banner"
        private const val PARAM_PLACEMENT = "placement"
        private const val PARAM_APP_REVIEW_FEEDBACK = "feedback"
        private const val PARAM_APP_REVIEW_RATING = "rating"
        private const val PARAM_APP_REVIEW_SOURCE = "source"
        private const val PARAM_APP_REVIEW_TYPE = "review_type"
        private const val PARAM_GOOGLE_FIT_ACTIVITY_WRITE = "fitness_activity_write_granted"
        private const val PARAM_GOOGLE_FIT_BODY_READ = "fitness_body_read_granted"
        private const val PARAM_GOOGLE_FIT_BODY_WRITE = "fitness_body_write_granted"
        private const val PARAM_WATCH_APP_INSTALLED = "watch_app_installed"
        private const val PARAM_SELECTED_DAY_OFFSET = "selected_day_offset"
        private const val PARAM_HOURS = "hours"
        private const val PARAM_MINUTES = "minutes"
        private const val PARAM_PERIOD = "period"
        private const val PARAM_SCREEN = "screen"
        private const val PARAM_PROMO = "promo"
        private const val PARAM_CURRENCY = "currency"
        private const val PARAM_GATEWAY = "gateway"
        private const val PARAM_SKU = "sku"
        private const val PARAM_GRANTED = "granted"
        private const val PARAM_SUCCESS = "success"
        private const val PARAM_ERROR = "error"
        private const val PARAM_ASSETARIO_ENABLED = "assetario_enabled"
        private const val PARAM_USER_ID = "user_id"
        private const val PARAM_PREDICTION_TYPE = "prediction_type"
        private const val PARAM_PREDICTED_VALUE = "predicted_value"
        private const val PARAM_ATTRIBUTION_NETWORK = "attribution_network"
        private const val PARAM_DEVICE_MAKE = "device_make"
        private const val PARAM_DEVICE_MODEL = "device_model"
        private const val PARAM_DEVICE_PLATFORM_NAME = "device_platform_name"
        private const val PARAM_DEVICE_PLATFORM_VERSION = "device_platform_version"
        private const val PARAM_DEVICE_FAMILY = "device_family"
        private const val PARAM_DEVICE_LANGUAGE = "device_language"
        private const val PARAM_APP_VERSION = "app_version"
        private const val PARAM_QUESTION_TIP_ID = "question_tip_id"
        private const val PARAM_WORKOUT_LEAVE_REASON = "reason"
        private const val PARAM_PROGRESS_PICS_CONTENT = "content"
        private const val PARAM_PROGRESS_PICS_CONTENT_PROGRESS_PIC = "progress_pic"
        private const val PARAM_PROGRESS_PICS_CONTENT_BEFORE_AFTER = "before_after"

        /**
         * Despite the PROPERTY prefix, logAppStart sends these as parameters of the app_start
         * event, not as user properties.
         */
        private const val PROPERTY_SCREEN_WIDTH = "screen_width"
        private const val PROPERTY_SCREEN_HEIGHT = "screen_height"
        private const val PROPERTY_SCREEN_DENSITY = "screen_density"
        private const val PROPERTY_FONT_SCALE = "font_scale"
        private const val PROPERTY_DISPLAY_SCALE = "display_scale"
        private const val PROPERTY_MOBILE_CARRIER_TMOBILE = "app_tmobile_cz"
        private const val PROPERTY_MOBILE_CARRIER_O2 = "app_o2_cz"
        private const val PROPERTY_MOBILE_CARRIER_VODAFONE = "app_vodafone_cz"

        /**
         * Screen value that logGoogleFitEnabledFromOnboarding fills in, so callers of that method
         * never pass a screen themselves.
         */
        private const val SCREEN_ONBOARDING_HEALTH = "onboarding_health"

        private const val PARAM_URL = "url"
        private const val PARAM_CLICK_TIME = "click_time"
        private const val PARAM_INSTALL_TIME = "install_time"

        /**
         * Values of the review_type key. The custom dialog request and its positive and negative
         * answers use the same key and event, and are separated only by these values.
         */
        private const val PARAM_REVIEW_TYPE = "review_type"
        private const val PARAM_REVIEW_TYPE_CUSTOM_DIALOG = "custom_dialog"
        private const val PARAM_REVIEW_TYPE_CUSTOM_DIALOG_POSITIVE = "custom_dialog_positive"
        private const val PARAM_REVIEW_TYPE_CUSTOM_DIALOG_NEGATIVE = "custom_dialog_negative"
        private const val PARAM_REVIEW_TYPE_GOOGLE_PLAY_INAPP = "google_play_inapp_review_api"
        private const val PARAM_REVIEW_TYPE_HUAWEI_INAPP = "huawei_inapp_comments_api"
        private const val PARAM_ONBOARDING_WELCOME_VARIANT = "variant"
        private const val PARAM_ONBOARDING_WELCOME_THEME = "theme"
        private const val PARAM_AUTH_FLOW = "flow"
    }

    /**
     * Delivery order follows insertion order. Nothing here removes a sink, and adding the same
     * sink twice makes it receive every call twice.
     */
    private val sinks = mutableListOf<AnalyticsSink>()

    /**
     * Appends without checking for duplicates. Events logged before this call are not replayed to
     * the new sink.
     */
    fun registerSink(sink: AnalyticsSink) {
        sinks += sink
    }

    /**
     * Runs the callback for each sink synchronously, on the caller's thread. If one sink throws,
     * forEach stops there: the sinks after it get nothing, and the exception reaches the caller.
     */
    private fun pipe(callback: (AnalyticsSink) -> Unit) {
        sinks.forEach {
            callback(it)
        }
    }

    /**
     * params defaults to null and goes to each sink unchanged, so all sinks receive the same map
     * instance. Methods here pass either emptyMap() or nothing, so events without parameters reach
     * sinks sometimes with an empty map and sometimes with null.
     */
    fun logEvent(name: String, params: Map<String, Any>? = null) {
        pipe { it.logEvent(name, params) }
    }

    /**
     * Emits signup with the provider id. It may then emit a second event with the same map, and
     * only after both it calls each sink's own sign-up hook.
     */
    fun logSignUpEvent(provider: String) {
        val params = mapOf(PARAM_PROVIDER_ID to provider)
        logEvent(EVENT_SIGNUP, params)

        // special case for GoodDVC
        if (context.resources.displayMetrics.density >= 3.0f && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            logEvent(EVENT_SIGNUP_GOODDVC, params)
        }

        // Runs after the generic events, so each sink has already received signup, and possibly
        // the extra event, before its dedicated hook.
        pipe { it.logSignUpEvent() }
    }

    /**
     * Duration is sent twice, as a number and as a string (20 and "20"). Consumers can then treat
     * it either as a metric or as a category.
     */
    fun logWorkoutStartEvent(workout: Workout, audioGuide: AudioGuideType) {
        val params = mutableMapOf<String, Any>(
            PARAM_WORKOUT_TITLE to workout.getLogTitle(context),
            PARAM_WORKOUT_DURATION to workout.durationInMins,
            PARAM_WORKOUT_DURATION_NOMINAL to workout.durationInMins.toString(),
            PARAM_TOOLS_COUNT to workout.tools.size,
            PARAM_WARMUP to workout.warmup.isNotEmpty()
        )
        // Adds one boolean per PredefinedFitnessTool value, not just the tools in the workout, so
        // every start event carries the same set of tool_ keys. A workout using one tool gets true
        // for that key and false for every other.
        for (tool in PredefinedFitnessTool.values()) {
            params["tool_" + tool.code] = workout.tools.contains(tool)
        }
        // Sends the enum's code rather than its name; the same code is used by
        // logSoundCoachTypeChange.
        params[PARAM_AUDIO_GUIDE] = audioGuide.code
        // Only plan workouts get the plan_ keys. For other workouts those keys are absent, not
        // empty.
        if (workout is PlanScheduledWorkout) {
            addPlanWorkoutParams(workout, params)
        }
        logEvent(EVENT_WORKOUT_START, params)
        // After workout_start, exactly one of two parameterless events follows, chosen by
        // isEnglish() at the moment of the call.
        if (isEnglish()) {
            logEvent(EVENT_ENGLISH_WORKOUT_START, emptyMap())
        } else {
            logEvent(EVENT_NON_ENGLISH_WORKOUT_START, emptyMap())
        }
    }

    /**
     * Carries only title and duration, with no tools, warmup or audio guide. The sink hook runs
     * after the generic event.
     */
    fun logWorkoutFinishEvent(workout: Workout) {
        val params = mutableMapOf<String, Any>(
            PARAM_WORKOUT_TITLE to workout.getLogTitle(context),
            PARAM_WORKOUT_DURATION to workout.durationInMins,
            PARAM_WORKOUT_DURATION_NOMINAL to workout.durationInMins.toString()
        )
        if (workout is PlanScheduledWorkout) {
            addPlanWorkoutParams(workout, params)
        }
        logEvent(EVENT_WORKOUT_FINISH, params)
        pipe { it.logWorkoutFinishEvent() }
    }

    /**
     * Goes out under the generic name "share" with content_type "workout". It is told apart from
     * achievement shares only by that parameter.
     */
    fun logWorkoutShareEvent(workout: Workout) {
        val params = mapOf(
            "content_type" to "workout",
            PARAM_WORKOUT_TITLE to workout.getLogTitle(context),
            PARAM_WORKOUT_DURATION to workout.durationInMins
        )
        logEvent("share", params)
    }

    /**
     * Same "share" event name as logWorkoutShareEvent; content_type "achievement" is its only
     * parameter.
     */
    fun logAchievementShareEvent() {
        val params = mapOf("content_type" to "achievement")
        logEvent("share", params)
    }

    /**
     * Difficulty and rating are sent as strings, so difficulty 3 becomes "3". When rating is null
     * the key is left out rather than sent empty.
     */
    fun logWorkoutRatingEvent(
        workout: Workout,
        sessionId: String,
        difficulty: Int,
        rating: Int? = null
    ) {
        val params = mutableMapOf<String, Any>(
            PARAM_WORKOUT_TITLE to workout.getLogTitle(context),
            PARAM_WORKOUT_DURATION to workout.durationInMins,
            PARAM_SESSION_ID to sessionId,
            PARAM_DIFFICULTY to difficulty.toString()
        )
        if (rating != null) {
            params[PARAM_RATING] = rating.toString()
        }
        if (workout is PlanScheduledWorkout) {
            addPlanWorkoutParams(workout, params)
        }
        logEvent(EVENT_WORKOUT_RATING, params)
    }

    /**
     * Reads the plan entry held in workout.workout and writes into the caller's map in place,
     * overwriting any key already there. Category, variant and tool are sent as enum names.
     */
    private fun addPlanWorkoutParams(workout: PlanScheduledWorkout, params: MutableMap<String, Any>) {
        params[PARAM_PLAN_WORKOUT_ID] = workout.workout.id
        params[PARAM_PLAN_WORKOUT_CATEGORY] = workout.workout.category.name
        params[PARAM_PLAN_WORKOUT_DIFFICULTY] = workout.workout.difficulty
        params[PARAM_PLAN_WORKOUT_DAY] = workout.workout.day
        // A null type leaves the key out entirely.
        workout.workout.type?.name?.let {
            params[PARAM_PLAN_WORKOUT_TYPE] = it
        }
        params[PARAM_PLAN_WORKOUT_VARIANT] = workout.workout.variant.name
        params[PARAM_PLAN_WORKOUT_TOOL] = workout.workout.tool.name
        // Unlike the true/false tool_ keys added for every tool in start and leave events, these
        // keys exist only for tools in the plan entry, each with value 1. A missing key means the
        // tool is not used. The plan_workout_tool key written above is separate and holds a single
        // enum name.
        for (tool in workout.workout.tools) {
            params["plan_workout_tool_" + tool.code] = 1
        }
    }

    /**
     * Sends the generic event first, then each sink's dedicated hook.
     */
    fun logWorkoutAwesomeOrScheduleEvent() {
        logEvent(EVENT_WORKOUT_AWESOME_OR_SCHEDULE, emptyMap())
        pipe { it.logWorkoutAwesomeOrScheduleEvent() }
    }

    /**
     * Pairs the exercise with the workout and session. feedbackOther is added only when non-null.
     */
    fun logWorkoutFeedbackEvent(
        workout: Workout,
        sessionId: String,
        exercise: Exercise,
        feedback: String,
        feedbackOther: String? = null
    ) {
        val params = mutableMapOf<String, Any>(
            PARAM_WORKOUT_TITLE to workout.getLogTitle(context),
            PARAM_SESSION_ID to sessionId,
            PARAM_EXERCISE_TITLE to exercise.title,
            PARAM_EXERCISE_CODE to exercise.code,
            PARAM_FEEDBACK to feedback
        )
        if (feedbackOther != null) {
            params[PARAM_FEEDBACK_OTHER] = feedbackOther
        }
        logEvent(EVENT_WORKOUT_FEEDBACK, params)
    }

    /**
     * Values pass through without range checks. An offset of 1 with hours 18 and minutes 30 is
     * sent exactly as those three ints.
     */
    fun logWorkoutScheduleEvent(selectedDayOffset: Int, hours: Int, minutes: Int) {
        val params = mapOf(
            PARAM_SELECTED_DAY_OFFSET to selectedDayOffset,
            PARAM_HOURS to hours,
            PARAM_MINUTES to minutes
        )
        logEvent(EVENT_WORKOUT_SCHEDULE, params)
    }

    /**
     * Start, pause and resume send the same two exercise keys; only the event name differs.
     */
    fun logExerciseStartEvent(exercise: WorkoutExercise) {
        val params = mapOf(
            PARAM_EXERCISE_TITLE to exercise.exercise.title,
            PARAM_EXERCISE_CODE to exercise.exercise.code
        )
        logEvent(EVENT_EXERCISE_START, params)
    }

    /**
     * Unlike start, pause and resume, a skip also carries sexyness and the workout title and
     * duration, so skips can be grouped by workout.
     */
    fun logExerciseSkipEvent(exercise: WorkoutExercise, workout: Workout) {
        val params = mapOf(
            PARAM_EXERCISE_TITLE to exercise.exercise.title,
            PARAM_EXERCISE_CODE to exercise.exercise.code,
            PARAM_EXERCISE_SEXYNESS to exercise.exercise.sexyness,
            PARAM_WORKOUT_TITLE to workout.getLogTitle(context),
            PARAM_WORKOUT_DURATION to workout.durationInMins
        )
        logEvent(EVENT_EXERCISE_SKIP, params)
    }

    fun logExercisePauseEvent(exercise: WorkoutExercise) {
        val params = mapOf(
            PARAM_EXERCISE_TITLE to exercise.exercise.title,
            PARAM_EXERCISE_CODE to exercise.exercise.code
        )
        logEvent(EVENT_EXERCISE_PAUSE, params)
    }

    fun logExerciseResumeEvent(exercise: WorkoutExercise) {
        val params = mapOf(
            PARAM_EXERCISE_TITLE to exercise.exercise.title,
            PARAM_EXERCISE_CODE to exercise.exercise.code
        )
        logEvent(EVENT_EXERCISE_RESUME, params)
    }

    /**
     * Never goes through logEvent; only the sinks' purchase method sees it. The price is in
     * micros, so 4.99 arrives as 4990000.
     */
    fun logPurchaseEvent(sku: String, priceAmountMicros: Long, currencyCode: String) {
        pipe { it.logPurchaseEvent(sku, priceAmountMicros, currencyCode) }
    }

    /**
     * Type is sent as the enum name, the same key used for clicks, so shows and clicks can be
     * matched per type.
     */
    fun logNotificationShowEvent(type: NotificationType) {
        val params = mapOf(PARAM_NOTIFICATION_TYPE to type.name)
        logEvent(EVENT_NOTIFICATION_SHOW, params)
    }

    fun logNotificationWelcomeReceiveEvent() {
        logEvent(EVENT_NOTIFICATION_WELCOME_RECEIVE, emptyMap())
    }

    fun logNotificationDiscountReceiveEvent() {
        logEvent(EVENT_NOTIFICATION_DISCOUNT_RECEIVE, emptyMap())
    }

    fun logNotificationClickEvent(type: NotificationType) {
        val params = mapOf(PARAM_NOTIFICATION_TYPE to type.name)
        logEvent(EVENT_NOTIFICATION_CLICK, params)
    }

    fun logWorkoutPreviewEvent() {
        logEvent(EVENT_WORKOUT_PREVIEW, emptyMap())
    }

    /**
     * Key and value are free strings chosen by the caller; nothing here checks them.
     */
    fun logPlanSettingsChangeEvent(key: String, value: String) {
        val params = mapOf(PARAM_KEY to key, PARAM_VALUE to value)
        logEvent(EVENT_PLAN_SETTINGS_CHANGE, params)
    }

    fun logMusicPlaylistEvent(key: String) {
        val params = mapOf(PARAM_KEY to key)
        logEvent(EVENT_MUSIC_PLAYLIST, params)
    }

    /**
     * Detail, start and leave all send only the plan code.
     */
    fun logPlanDetailEvent(plan: FitnessPlan) {
        val params = mapOf(PARAM_PLAN_CODE to plan.code)
        logEvent(EVENT_PLAN_DETAIL, params)
    }

    fun logPlanStartEvent(plan: FitnessPlan) {
        val params = mapOf(PARAM_PLAN_CODE to plan.code)
        logEvent(EVENT_PLAN_START, params)
    }

    fun logPlanLeaveEvent(plan: FitnessPlan) {
        val params = mapOf(PARAM_PLAN_CODE to plan.code)
        logEvent(EVENT_PLAN_LEAVE, params)
    }

    /**
     * Finish, auto-finish and skip send the same four keys and differ only by event name. The
     * workout type is sent as its enum name.
     */
    fun logPlanDayFinish(day: FitnessPlanDay) {
        val params = mapOf(
            PARAM_PLAN_CODE to day.planCode,
            PARAM_PLAN_WORKOUT_TYPE to day.workoutType.name,
            PARAM_PLAN_WORKOUT_DAY to day.planDay,
            PARAM_PLAN_WEEK_DAY to day.weekDay
        )
        logEvent(EVENT_PLAN_DAY_FINISH, params)
    }

    fun logPlanDayAutoFinish(day: FitnessPlanDay) {
        val params = mapOf(
            PARAM_PLAN_CODE to day.planCode,
            PARAM_PLAN_WORKOUT_TYPE to day.workoutType.name,
            PARAM_PLAN_WORKOUT_DAY to day.planDay,
            PARAM_PLAN_WEEK_DAY to day.weekDay
        )
        logEvent(EVENT_PLAN_DAY_AUTO_FINISH, params)
    }

    fun logPlanDaySkip(day: FitnessPlanDay) {
        val params = mapOf(
            PARAM_PLAN_CODE to day.planCode,
            PARAM_PLAN_WORKOUT_TYPE to day.workoutType.name,
            PARAM_PLAN_WORKOUT_DAY to day.planDay,
            PARAM_PLAN_WEEK_DAY to day.weekDay
        )
        logEvent(EVENT_PLAN_DAY_SKIP, params)
    }

    /**
     * The week number comes from the progress object, not from the plan.
     */
    fun logPlanWeekFinish(plan: FitnessPlan, progress: PlanProgress) {
        val params = mapOf(
            PARAM_PLAN_CODE to plan.code,
            PARAM_PLAN_WEEK to progress.week
        )
        logEvent(EVENT_PLAN_WEEK_FINISH, params)
    }

    /**
     * Download and remove both identify the tool only by its code.
     */
    fun logDownloadTool(tool: PredefinedFitnessTool) {
        val params = mapOf(PARAM_TOOL to tool.code)
        logEvent(EVENT_DOWNLOAD_TOOL, params)
    }

    fun logRemoveTool(tool: PredefinedFitnessTool) {
        val params = mapOf(PARAM_TOOL to tool.code)
        logEvent(EVENT_REMOVE_TOOL, params)
    }

    /**
     * Impression and click carry both banner name and placement. Conversion and dismiss below
     * carry the name only.
     */
    fun logBannerImpression(name: String, placement: String) {
        val params = mapOf(PARAM_BANNER to name, PARAM_PLACEMENT to placement)
        logEvent(EVENT_BANNER_IMPRESSION, params)
    }

    fun logBannerClick(name: String, placement: String) {
        val params = mapOf(PARAM_BANNER to name, PARAM_PLACEMENT to placement)
        logEvent(EVENT_BANNER_CLICK, params)
    }

    fun logBannerConversion(name: String) {
        val params = mapOf(PARAM_BANNER to name)
        logEvent(EVENT_BANNER_CONVERSION, params)
    }

    fun logBannerDismiss(name: String) {
        val params = mapOf(PARAM_BANNER to name)
        logEvent(EVENT_BANNER_DISMISS, params)
    }

    fun logCustomReviewRequest() {
        val params = mapOf(PARAM_REVIEW_TYPE to PARAM_REVIEW_TYPE_CUSTOM_DIALOG)
        logEvent(EVENT_REVIEW_REQUEST, params)
    }

    /**
     * Reuses the review_request event of the custom dialog. The answer shows only in review_type:
     * true gives the positive value, false the negative.
     */
    fun logCustomReviewRequestAnswer(positive: Boolean) {
        val params = mapOf(
            PARAM_REVIEW_TYPE to if (positive)
                PARAM_REVIEW_TYPE_CUSTOM_DIALOG_POSITIVE
            else
                PARAM_REVIEW_TYPE_CUSTOM_DIALOG_NEGATIVE
        )
        logEvent(EVENT_REVIEW_REQUEST, params)
    }

    fun logGooglePlayInAppReviewRequest() {
        val params = mapOf(PARAM_REVIEW_TYPE to PARAM_REVIEW_TYPE_GOOGLE_PLAY_INAPP)
        logEvent(EVENT_REVIEW_REQUEST, params)
    }

    fun logHuaweiInAppCommentsRequest() {
        val params = mapOf(PARAM_REVIEW_TYPE to PARAM_REVIEW_TYPE_HUAWEI_INAPP)
        logEvent(EVENT_REVIEW_REQUEST, params)
    }

    fun logOnboardingStarted() {
        logEvent(EVENT_ONBOARDING_START, emptyMap())
    }

    fun logOnboardingWelcome(variant: String, theme: String) {
        val params = mapOf(
            PARAM_ONBOARDING_WELCOME_VARIANT to variant,
            PARAM_ONBOARDING_WELCOME_THEME to theme
        )
        logEvent(EVENT_ONBOARDING_WELCOME, params)
    }

    fun logHuaweiWatchIntegrationEnabled(isWatchAppInstalled: Boolean) {
        val params = mapOf(PARAM_WATCH_APP_INSTALLED to isWatchAppInstalled)
        logEvent(EVENT_HUAWEI_WATCH_ENABLED, params)
    }

    /**
     * Same base parameters and tool_ keys as the start event, plus reason when non-null. It adds
     * no audio guide and no language event.
     */
    fun logWorkoutLeave(workout: Workout, reason: String? = null) {
        val params = mutableMapOf<String, Any>(
            PARAM_WORKOUT_TITLE to workout.getLogTitle(context),
            PARAM_WORKOUT_DURATION to workout.durationInMins,
            PARAM_WORKOUT_DURATION_NOMINAL to workout.durationInMins.toString(),
            PARAM_TOOLS_COUNT to workout.tools.size,
            PARAM_WARMUP to workout.warmup.isNotEmpty()
        )
        if (reason != null) {
            params[PARAM_WORKOUT_LEAVE_REASON] = reason
        }
        for (tool in PredefinedFitnessTool.values()) {
            params["tool_" + tool.code] = workout.tools.contains(tool)
        }
        if (workout is PlanScheduledWorkout) {
            addPlanWorkoutParams(workout, params)
        }
        logEvent(EVENT_WORKOUT_LEAVE, params)
    }

    fun logWorkoutLeaveFeedback(feedback: String) {
        val params = mapOf(PARAM_FEEDBACK to feedback)
        logEvent(EVENT_WORKOUT_LEAVE_FEEDBACK, params)
    }

    /**
     * Screen is always present, promo only when non-null, and source is sent as the enum's code.
     */
    fun logPaymentScreenShown(promoCode: String?, source: PaymentScreenSource, screen: String) {
        val params = mutableMapOf<String, Any>(PARAM_SCREEN to screen)
        if (promoCode != null) {
            params[PARAM_PROMO] = promoCode
        }
        params[PARAM_SOURCE] = source.code
        logEvent(EVENT_PAYWALL, params)
    }

    /**
     * value is sent as a Float, alongside the string fields that describe the product and payment
     * path.
     */
    fun logPurchaseFlowStart(
        promoCode: String?,
        sku: String,
        period: String,
        currency: String,
        gateway: String,
        value: Float,
        screen: String
    ) {
        val params = mutableMapOf<String, Any>()
        if (promoCode != null) {
            params[PARAM_PROMO] = promoCode
        }
        params[PARAM_SCREEN] = screen
        params[PARAM_SKU] = sku
        params[PARAM_PERIOD] = period
        params[PARAM_CURRENCY] = currency
        params[PARAM_GATEWAY] = gateway
        params[PARAM_VALUE] = value
        logEvent(EVENT_PURCHASE_START, params)
    }

    /**
     * Passes no map, so sinks receive null params.
     */
    fun logPurchaseFlowCanceled() {
        logEvent(EVENT_PURCHASE_CANCEL)
    }

    /**
     * Each flag is true only when that exact Scope is in the set. A set holding only
     * SCOPE_BODY_READ gives activity write false, body read true and body write false. Screen is
     * added only when given.
     */
    fun logGoogleFitEnabled(grantedScopes: Set<Scope>, screen: String? = null) {
        val params = mutableMapOf<String, Any>()
        params[PARAM_GOOGLE_FIT_ACTIVITY_WRITE] = grantedScopes.contains(Fitness.SCOPE_ACTIVITY_READ_WRITE)
        params[PARAM_GOOGLE_FIT_BODY_READ] = grantedScopes.contains(Fitness.SCOPE_BODY_READ)
        params[PARAM_GOOGLE_FIT_BODY_WRITE] = grantedScopes.contains(Fitness.SCOPE_BODY_READ_WRITE)
        if (screen != null) {
            params[PARAM_SCREEN] = screen
        }

        logEvent(EVENT_GOOGLE_FIT_ENABLED, params)
    }

    /**
     * Fixes the screen to the onboarding value and otherwise behaves exactly like
     * logGoogleFitEnabled.
     */
    fun logGoogleFitEnabledFromOnboarding(grantedScopes: Set<Scope>) {
        logGoogleFitEnabled(grantedScopes, SCREEN_ONBOARDING_HEALTH)
    }

    /**
     * Weight goes out as a Double under the "weight" key, the same string as the user property.
     */
    fun logProgressPicAdded(weight: Double) {
        logEvent(EVENT_PROGRESS_PIC_ADD, mapOf(PROPERTY_WEIGHT to weight))
    }

    /**
     * true sends the before_after content value and false sends progress_pic.
     */
    fun logProgressPicShare(combinedPic: Boolean) {
        logEvent(
            EVENT_PROGRESS_PIC_SHARE,
            mapOf(
                PARAM_PROGRESS_PICS_CONTENT to if (combinedPic) {
                    PARAM_PROGRESS_PICS_CONTENT_BEFORE_AFTER
                } else {
                    PARAM_PROGRESS_PICS_CONTENT_PROGRESS_PIC
                }
            )
        )
    }

    /**
     * plan_list is always logged, and non-pro users get plan_list_free as well, so one call yields
     * one or two events.
     */
    fun logPlanList(pro: Boolean) {
        logEvent(EVENT_PLAN_LIST)
        if (!pro) {
            logEvent(EVENT_PLAN_LIST_FREE)
        }
    }

    fun logWorkoutCategories() {
        logEvent(EVENT_WORKOUT_CATEGORIES)
    }

    /**
     * variant is stored under review_type, so the review type comes from the caller rather than
     * from the fixed values used by logCustomReviewRequest.
     */
    fun logAppReviewRequest(variant: String, source: String) {
        logEvent(
            EVENT_APP_REVIEW_REQUEST,
            mapOf(PARAM_APP_REVIEW_TYPE to variant, PARAM_APP_REVIEW_SOURCE to source)
        )
    }

    fun logAppReviewResponsePositive(source: String) {
        logEvent(EVENT_APP_REVIEW_RESPONSE_POSITIVE, mapOf(PARAM_APP_REVIEW_SOURCE to source))
    }

    /**
     * Stars are sent as an Int, unlike the string rating in logWorkoutRatingEvent. Null stars
     * leave the key out.
     */
    fun logAppReviewResponseNegative(stars: Int?, source: String) {
        val params = mutableMapOf<String, Any>()
        if (stars != null) {
            params[PARAM_APP_REVIEW_RATING] = stars
        }
        params[PARAM_APP_REVIEW_SOURCE] = source
        logEvent(EVENT_APP_REVIEW_RESPONSE_NEGATIVE, params)
    }

    fun logAppReviewFeedback(feedback: String) {
        logEvent(EVENT_APP_REVIEW_FEEDBACK, mapOf(PARAM_APP_REVIEW_FEEDBACK to feedback))
    }

    /**
     * Screen metrics and carrier flags are passed through as given; this method measures and
     * detects nothing itself.
     */
    fun logAppStart(
        screenWidth: Int,
        screenHeight: Int,
        screenDensity: Float,
        fontScale: Float,
        displayScale: Float,
        hasMobileCarrierTMobile: Boolean,
        hasMobileCarrierO2: Boolean,
        hasMobileCarrierVodafone: Boolean
    ) {
        val params = mapOf(
            PROPERTY_SCREEN_WIDTH to screenWidth,
            PROPERTY_SCREEN_HEIGHT to screenHeight,
            PROPERTY_SCREEN_DENSITY to screenDensity,
            PROPERTY_FONT_SCALE to fontScale,
            PROPERTY_DISPLAY_SCALE to displayScale,
            PROPERTY_MOBILE_CARRIER_TMOBILE to hasMobileCarrierTMobile,
            PROPERTY_MOBILE_CARRIER_O2 to hasMobileCarrierO2,
            PROPERTY_MOBILE_CARRIER_VODAFONE to hasMobileCarrierVodafone
        )
        logEvent(EVENT_APP_START, params)
    }

    /**
     * Both timestamps are in seconds, as the caller supplies them; no conversion happens here.
     */
    fun logInstallReferrerConversion(
        url: String,
        referrerClickTimestampSeconds: Long,
        installBeginTimestampSeconds: Long
    ) {
        val params = mapOf(
            PARAM_URL to url,
            PARAM_CLICK_TIME to referrerClickTimestampSeconds,
            PARAM_INSTALL_TIME to installBeginTimestampSeconds
        )
        logEvent(EVENT_INSTALL_REFERRER_CONVERSION, params)
    }

    /**
     * The predicted value is sent as a string, so 2 becomes "2". Error and predicted value appear
     * only when non-null; every other field is always present.
     */
    fun logPriceLevelPrediction(
        success: Boolean,
        error: String?,
        predictedValue: Int?,
        assetarioEnabled: Boolean,
        userId: String,
        predictionType: String,
        deviceMake: String,
        deviceModel: String,
        devicePlatform: String,
        devicePlatformVersion: String,
        deviceFamily: String,
        deviceLanguage: String,
        appVersion: String,
        attributionNetwork: String
    ) {
        val params = mutableMapOf<String, Any>()
        params[PARAM_SUCCESS] = success
        if (error != null) {
            params[PARAM_ERROR] = error
        }
        if (predictedValue != null) {
            params[PARAM_PREDICTED_VALUE] = predictedValue.toString()
        }
        params[PARAM_ASSETARIO_ENABLED] = assetarioEnabled
        params[PARAM_USER_ID] = userId
        params[PARAM_PREDICTION_TYPE] = predictionType
        params[PARAM_DEVICE_MAKE] = deviceMake
        params[PARAM_DEVICE_MODEL] = deviceModel
        params[PARAM_DEVICE_PLATFORM_NAME] = devicePlatform
        params[PARAM_DEVICE_PLATFORM_VERSION] = devicePlatformVersion
        params[PARAM_DEVICE_FAMILY] = deviceFamily
        params[PARAM_DEVICE_LANGUAGE] = deviceLanguage
        params[PARAM_ATTRIBUTION_NETWORK] = attributionNetwork
        params[PARAM_APP_VERSION] = appVersion
        logEvent(EVENT_ASSETARIO_PREDICT, params)
    }

    /**
     * position is the int the caller passes for the chosen coach.
     */
    fun logCoachSelected(coachId: String, position: Int) {
        val params = mapOf(
            PARAM_COACH_ID to coachId,
            PARAM_POSITION to position
        )
        logEvent(EVENT_COACH_SELECT, params)
    }

    /**
     * Uses the coach_id key. The AI coach variant below uses ai_coach_id, so the two detail events
     * never share a key.
     */
    fun logHcCoachDetailPresented(coachId: String) {
        val params = mapOf(
            PARAM_COACH_ID to coachId
        )
        logEvent(EVENT_HC_COACH_DETAIL, params)
    }

    fun logAiCoachDetailPresented(coachId: String) {
        val params = mapOf(PARAM_AI_COACH_ID to coachId)
        logEvent(EVENT_AI_COACH_DETAIL, params)
    }

    fun logPaywallPrimary2NoPromo() {
        logEvent(EVENT_PAYWALL_PRIMARY2_NO_PROMO)
    }

    /**
     * Sends the provider id together with the auth flow string.
     */
    fun logAuthProviderClick(providerId: String, flow: String) {
        logEvent(
            EVENT_AUTH_PROVIDER_CLICK,
            mapOf(
                PARAM_PROVIDER_ID to providerId,
                PARAM_AUTH_FLOW to flow
            )
        )
    }

    /**
     * Every argument is optional, and a null one skips its property in this call, so earlier
     * values at the sinks are kept, not cleared. The whole block runs once per sink.
     */
    fun updateUserProperties(
        profile: UserProfile? = null,
        userId: String? = null,
        name: String? = null,
        email: String? = null,
        ability: UserAbility? = null,
        pro: Boolean? = null,
        hasPlus: Boolean? = null,
        registered: Date? = null
    ) {
        pipe {
            if (userId != null) {
                it.setUserId(userId)
            }
            name?.let { value -> it.setUserProperty(PROPERTY_NAME, value) }
            email?.let { value -> it.setUserProperty(PROPERTY_EMAIL, value) }
            // Reads from profile.copyUnit(UnitSystem.METRIC), so height and weight are the metric
            // values whatever unit system the profile uses. Inside apply, bare names such as
            // gender read that profile, while it still refers to the current sink.
            profile?.copyUnit(UnitSystem.METRIC)?.apply {
                // Gender is always set when a profile is given; goal and fitness only when
                // non-null.
                it.setUserProperty(PROPERTY_GENDER, gender.name)
                goal?.name?.let { value -> it.setUserProperty(PROPERTY_GOAL, value) }
                fitness?.name?.let { value -> it.setUserProperty(PROPERTY_FITNESS, value) }

                // only positive values are reported
                age?.let { value ->
                    if (value > 0) {
                        it.setUserProperty(PROPERTY_AGE, value.toString())
                    }
                }

                // Passed as is, with no positivity check like the one on age.
                it.setUserProperty(PROPERTY_BIRTHDAY, birthday)

                height?.let { value ->
                    if (value > 0) {
                        it.setUserProperty(PROPERTY_HEIGHT, value.toString())
                    }
                }
                weight?.let { value ->
                    if (value > 0) {
                        it.setUserProperty(PROPERTY_WEIGHT, value.toString())
                    }
                }
                // No positivity check, unlike age, height and weight, so zero is reported.
                maxImpact?.let { value -> it.setUserProperty(PROPERTY_MAX_IMPACT, value.toString()) }
                // Set whenever a profile is given.
                it.setUserProperty(PROPERTY_ABILITY_DEFAULT, defaultAbility.toString())
            }
            // Each of the three ability values is set only when an ability object is passed, and
            // is sent as its toString text.
            if (ability != null) {
                it.setUserProperty(PROPERTY_ABILITY_STRENGTH, ability.strength.toString())
            }
            if (ability != null) {
                it.setUserProperty(PROPERTY_ABILITY_CARDIO, ability.cardio.toString())
            }
            if (ability != null) {
                it.setUserProperty(PROPERTY_ABILITY_FLEXIBILITY, ability.flexibility.toString())
            }
            // Booleans are stored as "true" or "false" strings.
            if (pro != null) {
                it.setUserProperty(PROPERTY_PRO, pro.toString())
            }
            if (hasPlus != null) {
                it.setUserProperty(PROPERTY_PLUS, hasPlus.toString())
            }
            // Stored as Date.time, milliseconds since the epoch, so a Date whose time is 1500
            // becomes "1500".
            if (registered != null) {
                it.setUserProperty(PROPERTY_REGISTERED, registered.time.toString())
            }
        }
    }

    /**
     * Non-null version of updateUserProperties. It delegates to that method, then loops over the
     * sinks again to add the AppsFlyer id, so each sink gets the profile properties before the id.
     */
    fun setUserProperties(
        profile: UserProfile,
        userId: String,
        name: String?,
        email: String?,
        ability: UserAbility,
        pro: Boolean,
        hasPlus: Boolean,
        registered: Date
    ) {
        updateUserProperties(profile, userId, name, email, ability, pro, hasPlus, registered)
        pipe {
            // Called once per sink, so the AppsFlyer id is fetched again for each registered sink.
            it.setUserProperty(
                PROPERTY_APPSFLYER_ID,
                AppsFlyerLib.getInstance().getAppsFlyerUID(context)
            )
        }
    }

    /**
     * Passes the value through unchanged, null included, to every sink.
     */
    fun setUserProperty(name: String, value: String?) {
        pipe { it.setUserProperty(name, value) }
    }

    /**
     * Delegates entirely to each sink; this class keeps no property state of its own.
     */
    fun clearUserProperties() {
        pipe {
            it.clearUserProperties()
        }
    }

    /**
     * Sends the audio guide code under the generic "value" key.
     */
    fun logSoundCoachTypeChange(audioGuideType: AudioGuideType) {
        logEvent(EVENT_SOUND_COACH_TYPE_CHANGE, mapOf(PARAM_VALUE to audioGuideType.code))
    }

    fun logAiCoachChatOpened() {
        logEvent(EVENT_AI_COACH_CHAT)
    }

    fun logAiQuestionTipClick(questionTipId: String) {
        logEvent(EVENT_AI_QUESTION_TIP_CLICK, mapOf(PARAM_QUESTION_TIP_ID to questionTipId))
    }

    /**
     * The grant result is sent as a boolean under "granted".
     */
    fun logNotificationPermissionRequest(isGranted: Boolean) {
        logEvent(EVENT_NOTIFICATION_PERMISSION_REQUEST, mapOf(PARAM_GRANTED to isGranted))
    }

    /**
     * No parameters, so sinks receive null params.
     */
    fun logReferralEligible() {
        logEvent(EVENT_REFERRAL_ELIGIBLE)
    }
}
