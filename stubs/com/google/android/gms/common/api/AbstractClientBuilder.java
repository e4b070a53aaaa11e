// Stands in for the Play services API client builder base: what makes an API's client.
package com.google.android.gms.common.api;

public abstract class AbstractClientBuilder {
}
