// Stands in for the Play services API client key: an identity under which an API's client is kept.
package com.google.android.gms.common.api;

public final class ClientKey {
}
