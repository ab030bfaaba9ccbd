package com.jalrevik;

import app.base.ActivityRef;

public class BgOutlineActivity extends ActivityRef {
}
