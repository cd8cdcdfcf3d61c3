package com.velnotra.health;

public final class R {
}
