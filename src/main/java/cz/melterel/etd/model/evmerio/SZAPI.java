/*
 * Retrofit interface whose single POST call sends an AccessTokenDTO as the request body and yields
 * a Deferred EVMERIOTokenResponse.
 */
package cz.melterel.etd.model.evmerio;

import kotlinx.coroutines.Deferred;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SZAPI {

    @POST("/core/api/v1/auth/sz/token")
    Deferred<EVMERIOTokenResponse> sendAccessToken(@Body AccessTokenDTO accessTokenDTO);
}
