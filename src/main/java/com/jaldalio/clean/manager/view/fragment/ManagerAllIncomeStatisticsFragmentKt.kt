package com.jaldalio.clean.manager.view.fragment
