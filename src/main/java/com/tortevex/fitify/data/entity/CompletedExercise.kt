package com.tortevex.fitify.data.entity
