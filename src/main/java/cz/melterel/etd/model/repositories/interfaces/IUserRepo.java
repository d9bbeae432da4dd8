/*
 * Suspend-function contract for stored UserEntity records and their JWT token: insert, update,
 * fetch one or all users, delete all, invalidate the token, and check a token's validity.
 */
package cz.melterel.etd.model.repositories.interfaces;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.gps2.CompanyRepository;

import cz.melterel.etd.model.database.tables.UserEntity;

import java.util.List;

public interface IUserRepo {
    Object deleteAll(Continuation<? super Unit> continuation);

    Object getAllUsers(Continuation<? super List<UserEntity>> continuation);

    Object getUser(Continuation<? super UserEntity> continuation);

    Object insertUser(UserEntity userEntity, Continuation<? super Unit> continuation);

    Object invalidateJWTToken(Continuation<? super Unit> continuation);

    /**
     * The check takes a CompanyRepository next to the token string; the Boolean answer arrives
     * through the continuation.
     */
    Object isJWTTokenValid(String token, CompanyRepository companyRepository, Continuation<? super Boolean> continuation);

    Object updateUser(UserEntity userEntity, Continuation<? super Unit> continuation);
}
