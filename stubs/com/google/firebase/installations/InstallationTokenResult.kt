// Stand-in for com.google.firebase.installations.InstallationTokenResult (Firebase Installations
// SDK), which the registry does not serve: the auth token of this app installation.
package com.google.firebase.installations

class InstallationTokenResult(val token: String, val tokenExpirationTimestamp: Long)
